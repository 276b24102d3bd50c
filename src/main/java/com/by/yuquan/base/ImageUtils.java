/*
 * Loads images as Drawables from app resources, from files under a fixed folder on external
 * storage, and from byte blobs kept in a greenDAO table of downloaded images. The placeholder
 * getters look up a row named after the package name plus a fixed file name and use its bytes if
 * present; otherwise they decode the given resource ID. Default and failure placeholders are kept
 * in static fields after the first load. File images are downsampled at decode time and then
 * passed through compressImage. Helpers also read width and height tagged into an image URL and
 * encode a bitmap as Base64 text.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.util.Base64;
import android.view.View;

import com.by.yuquan.base.greendao.entity.DbManager;
import com.by.yuquan.base.greendao.entity.DownImageTable;
import com.youquanyun.app.greendao.DownImageTableDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ImageUtils {
    /**
     * Static caches: once DEFAULT_IMG or FAILURE_IMG is set, its getter returns it without a
     * database query, even when a different img_id is passed. getError_img reads ERROR_IMG but
     * builds a new drawable on each call without storing one.
     */
    private static Drawable DEFAULT_IMG;
    private static Drawable FAILURE_IMG;
    private static Drawable ERROR_IMG;
    /**
     * Size limit in kilobytes for compressImage; the check uses integer division, so output up to
     * 513023 bytes (500 KB after truncation) passes.
     */
    private static int IMAGESIZE = 500;
    /**
     * setBackground exists only from API 16, so the annotation is needed. Any failure, such as an
     * unknown resource ID, is swallowed and the view keeps its old background.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void setBigImgBackground(Context context, View v, int img){
        try{

            Bitmap bitmap = readBitMap(context, img);
            Drawable drawable = getDrawableFromBitmap(bitmap);
            v.setBackground(drawable);
        }catch (Exception e){}
    }

    public static Drawable getDrawableFromBitmap(Bitmap bitmap){
        Drawable drawable=new BitmapDrawable(bitmap);
        return drawable;
    }

    /**
     * RGB_565 stores 2 bytes per pixel and drops alpha, so transparent areas are lost. The
     * purgeable and shareable flags are ignored by newer platforms. decodeStream returns null when
     * the resource is not a decodable image.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();

        opt.inPreferredConfig = Bitmap.Config.RGB_565;

        opt.inPurgeable = true;

        opt.inInputShareable = true;

        //获取资源图片

        InputStream is = context.getResources().openRawResource(resId);

        return BitmapFactory.decodeStream(is, null, opt);

    }

    /**
     * The path is built without checking that the file exists; null is returned only if
     * constructing the path throws.
     */
    public static File getFileFromSd(Context context, String url) {
        File file = null;
        try{
            file = new File(Environment.getExternalStorageDirectory() + "/uquan/config/" + url);
        }catch (Exception e){
        }
        return file;
    }

    /**
     * Decodes in two passes: the first reads only the header to get dimensions, the second decodes
     * at a reduced sample size, and the result then goes through compressImage. Null means the
     * file is missing, has no readable header, does not decode, or compression throws.
     */
    public static Drawable getImageFromSd(Context context, String url) {
        try{
            // A fresh stream is opened for each pass, because the bounds pass has already consumed
            // this one.
            FileInputStream fis_t = new FileInputStream(Environment.getExternalStorageDirectory() + "/uquan/config/" + url);
            BitmapFactory.Options opts_t=new BitmapFactory.Options();
            opts_t.inJustDecodeBounds=true;
            opts_t.inDither=true;
            opts_t.inPreferredConfig=Bitmap.Config.RGB_565;
            // only reads the bounds into opts_t
            BitmapFactory.decodeStream(fis_t, null, opts_t);
            try{
                fis_t.close();
            }catch (Exception e){}
            int width = opts_t.outWidth;
            int height = opts_t.outHeight;
            // The decoder reports -1 for both dimensions when it cannot parse the header.
            if (width == -1 || height == -1) {
                return null;
            }
            // Sample size is the whole-number ratio against a 480x800 box, taking the longer side:
            // a 2000x1000 image gives (int)(2000/480f) = 4, and a square one is taken by its width.
            int x=0;
            if (width>=height){
                if (width>480){
                    x = (int) (width/480f);
                }else{
                    x=1;
                }
            }else if (width<height){
                if (height>800){
                    // Portrait example: 1000x3000 gives (int)(3000/800f) = 3. The decoder rounds
                    // inSampleSize down to a power of two, so 3 decodes at half size.
                    x = (int) (height/800f);
                }else{
                    x=1;
                }
            }else{
                x=1;
            }
            // Ratios are computed only when a side exceeds its limit, so they are at least 1; this
            // guard keeps the sample size from reaching 0.
            if (x<=0){
                x=1;
            }

            // A new options object is needed because opts_t still has inJustDecodeBounds set and
            // would return no pixels.
            BitmapFactory.Options opts=new BitmapFactory.Options();
            opts.inSampleSize=x;//设置压缩比例
            opts.inDither=true;
            opts.inPreferredConfig=Bitmap.Config.RGB_565;
            FileInputStream fis = new FileInputStream(Environment.getExternalStorageDirectory() + "/uquan/config/" + url);
            Bitmap bitmap = BitmapFactory.decodeStream(fis,null,opts);
            try{
                fis.close();
            }catch (Exception e){}
            if (bitmap!=null){
                try{
                    return getDrawableFromBitmap(compressImage(bitmap));
                }catch (Exception e){
                    return null;
                }
            }else{
                return null;
            }
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lookup order: the static cache first, then the first table row whose file name matches, then
     * the resource. An empty byte array falls through to the resource. Whichever result is
     * produced is cached for all later calls.
     */
    public static Drawable getFailure_img(final Context context, int img_id) {
        if (FAILURE_IMG!=null){
            return FAILURE_IMG;
        }
        DownImageTableDao downImageTableDao = DbManager.getInstance(context).getDaoSession().getDownImageTableDao();
        final String fileName = context.getPackageName()+"failure_img.png";
        QueryBuilder qb = downImageTableDao.queryBuilder();
        qb.where(DownImageTableDao.Properties.FileName.eq(fileName));
        List<DownImageTable> list = qb.list();
        if (list.size()>0){
            byte[] bytes = list.get(0).getFileByte();
            // If the stored bytes do not decode, bmp is null and that drawable is still cached.
            if (bytes.length>0){
                Bitmap bmp  = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                FAILURE_IMG = getDrawableFromBitmap(bmp);
                return FAILURE_IMG;
            }
        }

        Bitmap bitmap = readBitMap(context, img_id);
        FAILURE_IMG = getDrawableFromBitmap(bitmap);
        return FAILURE_IMG;
    }

    /**
     * Returns true for any existing path, directory or file. It returns false when the path does
     * not exist or when anything throws, for example a null path.
     */
    public static boolean fileIsExists(String strFile)
    {
        try
        {
            File f=new File(strFile);
            if(!f.exists())
            {
                return false;

            }

        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }

    /**
     * Same lookup and caching rules as getFailure_img, using its own cache field and file name.
     */
    public static Drawable getDefault_img(final Context context, int img_id) {
        if (DEFAULT_IMG!=null){
            return DEFAULT_IMG;
        }
        DownImageTableDao downImageTableDao = DbManager.getInstance(context).getDaoSession().getDownImageTableDao();
        final String fileName = context.getPackageName()+"default_img.png";
        QueryBuilder qb = downImageTableDao.queryBuilder();
        qb.where(DownImageTableDao.Properties.FileName.eq(fileName));
        List<DownImageTable> list = qb.list();
        if (list.size()>0){
            byte[] bytes = list.get(0).getFileByte();
            if (bytes.length>0){
                Bitmap bmp  = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                DEFAULT_IMG = getDrawableFromBitmap(bmp);
                return DEFAULT_IMG;
            }
        }
        Bitmap bitmap = readBitMap(context, img_id);
        DEFAULT_IMG = getDrawableFromBitmap(bitmap);
        return DEFAULT_IMG;
    }

    /**
     * Same lookup as getFailure_img but without caching, so each call queries the table and
     * decodes again.
     */
    public static Drawable getError_img(final Context context, int img_id) {
        if (ERROR_IMG!=null){
            return ERROR_IMG;
        }
        DownImageTableDao downImageTableDao = DbManager.getInstance(context).getDaoSession().getDownImageTableDao();
        final String fileName = context.getPackageName()+"neterr_img.png";
        QueryBuilder qb = downImageTableDao.queryBuilder();
        qb.where(DownImageTableDao.Properties.FileName.eq(fileName));
        List<DownImageTable> list = qb.list();
        if (list.size()>0){
            byte[] bytes = list.get(0).getFileByte();
            if (bytes.length>0){
                Bitmap bmp  = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Drawable drawableFromBitmap = getDrawableFromBitmap(bmp);
                return drawableFromBitmap;
            }
        }
        Bitmap bitmap = readBitMap(context, img_id);
        Drawable drawableFromBitmap = getDrawableFromBitmap(bitmap);
        return drawableFromBitmap;
    }

    /**
     * Returns the stored GIF bytes as they are. There is no resource fallback: null means there is
     * no row or the row is empty.
     */
    public static byte[] getLoading_img(final Context context){
        DownImageTableDao downImageTableDao = DbManager.getInstance(context).getDaoSession().getDownImageTableDao();
        final String fileName = context.getPackageName()+"loading_gif.gif";
        QueryBuilder qb = downImageTableDao.queryBuilder();
        qb.where(DownImageTableDao.Properties.FileName.eq(fileName));
        List<DownImageTable> list = qb.list();
        if (list.size()>0){
            byte[] bytes = list.get(0).getFileByte();
            if (bytes.length>0){
                return bytes;
            }
        }
        return null;
    }

    /**
     * Uncached like getError_img: a table query and a decode on every call.
     */
    public static Drawable getNodata_img(final Context context, int img_id) {
        DownImageTableDao downImageTableDao = DbManager.getInstance(context).getDaoSession().getDownImageTableDao();
        final String fileName = context.getPackageName()+"nodata_img.png";
        QueryBuilder qb = downImageTableDao.queryBuilder();
        qb.where(DownImageTableDao.Properties.FileName.eq(fileName));
        List<DownImageTable> list = qb.list();
        if (list.size()>0){
            byte[] bytes = list.get(0).getFileByte();
            if (bytes.length>0){
                Bitmap bmp  = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Drawable drawableFromBitmap = getDrawableFromBitmap(bmp);
                return drawableFromBitmap;
            }
        }
        Bitmap bitmap = readBitMap(context, img_id);
        Drawable drawableFromBitmap = getDrawableFromBitmap(bitmap);
        return drawableFromBitmap;
    }

    /**
     * Reads size from a URL such as "x_WH_300X200.png": split on "_WH_" gives "300X200.png", split
     * on ".png" gives "300X200", and split on "X" gives {300, 200}. Any other shape returns null.
     */
    public static int[] getImageWhFromUrl(String imgUrl){
        if (imgUrl.contains("_WH_")){
            String[] split = imgUrl.split("_WH_");
            if (split.length>1){
                // A URL ending in _WH_ gives a one-element array, and so null.
                String aa = split[1];
                if (aa.contains(".png")){
                    // split takes a regular expression, so the dot matches any character before
                    // "png".
                    String[] split1 = aa.split(".png");
                    if (split1.length>0){
                        String wh = split1[0];
                        if (wh.contains("X")){
                            // Only an uppercase X separates the numbers. A single number makes
                            // index 1 throw, and a non-numeric part makes valueOf throw; both are
                            // caught and return null.
                            String[] split_wh = wh.split("X");
                            if (split_wh.length>0){
                                try {
                                    return new int[]{Integer.valueOf(split_wh[0]), Integer.valueOf(split_wh[1])};
                                }catch (Exception e){
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 压缩图片
     */
    public static Bitmap compressImage(Bitmap bitmap) throws Exception {
        // The first pass is PNG, which is lossless and ignores quality; the loop's passes are JPEG,
        // whose size falls with quality, until it fits or quality drops to 0.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG passes run at quality 100, 90, and down to 10. After the pass at 10, quality
        // becomes 0 and the loop stops, so the result can still exceed IMAGESIZE.
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);// 质量压缩到original*100%
        while (baos.toByteArray().length / 1024 > IMAGESIZE) {// 循环判断如果压缩后图片是否大于IMAGESIZEkb,大于继续压缩
            baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 将bitmap放到baos中
            quality -= 10;// 每次都减少10
            if (quality <= 0){
                break;
            }
        }

        // Decoding back gives a bitmap with the same pixel dimensions as the input; only the JPEG
        // artifacts carry over, and JPEG output has no alpha.
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap resultBitmap = BitmapFactory.decodeStream(bais, null, null);// 把ByteArrayInputStream数据生成图片

        return resultBitmap;
    }

    /**
     * Returns null for a null bitmap or on an I/O error. Base64.DEFAULT wraps output lines at 76
     * characters and ends with a newline. Closing a ByteArrayOutputStream has no effect, so
     * toByteArray still works after close.
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
