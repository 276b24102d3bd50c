/*
 * Part of the stand-in API server (see StandInServer): orders, team orders, favourites, footprints and earnings.
 */
package standin;

class OrdersApi {

    static void register(StandInServer server) {
    }
}
