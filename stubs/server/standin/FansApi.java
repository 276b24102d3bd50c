/*
 * Part of the stand-in API server (see StandInServer): team lists and fan details.
 */
package standin;

class FansApi {

    static void register(StandInServer server) {
    }
}
