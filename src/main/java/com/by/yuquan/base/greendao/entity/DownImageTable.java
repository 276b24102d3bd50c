/*
 * A plain data row with an id, a name and the raw image bytes, filled either by the full
 * constructor or by the empty one plus setters.
 */
package com.by.yuquan.base.greendao.entity;

/**
 * A downloaded picture (placeholder, failure and no-data images), stored by file name.
 */
public class DownImageTable {
    private Long id;
    private String fileName;
    /**
     * Holds the whole image in memory; the getter and setter pass this same array, so changing it
     * changes the entity.
     */
    private byte[] fileByte;

    public DownImageTable(Long id, String fileName, byte[] fileByte) {
        this.id = id;
        this.fileName = fileName;
        this.fileByte = fileByte;
    }

    public DownImageTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getFileByte() {
        return this.fileByte;
    }

    public void setFileByte(byte[] fileByte) {
        this.fileByte = fileByte;
    }
}
