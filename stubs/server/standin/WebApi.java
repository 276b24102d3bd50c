/*
 * Part of the stand-in API server (see StandInServer): the web pages the app opens, the files
 * of the pages folder (stubs/server/pages) under /h5/. A folder's page is its index.html, so the
 * H5 app of the manifest's HTMLBASEURL (/h5/dist/#/...) is pages/dist/index.html.
 */
package standin;

import java.io.File;
import java.nio.file.Files;

class WebApi {
    static final String PAGES_DIR = System.getProperty("standin.pages", "stubs/server/pages");

    static void register(StandInServer server) {
        server.onPrefix("/h5/", call -> {
            File root = new File(PAGES_DIR).getCanonicalFile();
            File file = new File(root, call.path.substring("/h5/".length())).getCanonicalFile();
            if (file.isDirectory()) {
                file = new File(file, "index.html");
            }
            if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
                return Reply.status(404, "text/plain", "no such page: " + call.path);
            }
            String type = file.getName().endsWith(".js") ? "application/javascript" : "text/html";
            return Reply.text(type + "; charset=utf-8", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        });
    }
}
