/*
 * Part of the stand-in API server (see StandInServer): the material feed, the short-video coupon feed and banners.
 */
package standin;

class FeedsApi {

    static void register(StandInServer server) {
    }
}
