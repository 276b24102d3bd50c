/*
 * Part of the stand-in API server (see StandInServer): goods details, shops and comments, sharing and WeChat group sending.
 */
package standin;

class GoodsApi {

    static void register(StandInServer server) {
    }
}
