/*
 * Part of the stand-in API server (see StandInServer): the web pages the app opens.
 */
package standin;

class WebApi {

    static void register(StandInServer server) {
    }
}
