/*
 * Part of the stand-in API server (see StandInServer): about, customer service, member equity, exchange, withdrawals and the weighted dividend.
 */
package standin;

class MyselfApi {

    static void register(StandInServer server) {
    }
}
