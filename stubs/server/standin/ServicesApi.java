/*
 * Part of the stand-in API server (see StandInServer): the service calls no screen uses yet (messages, tasks, live).
 */
package standin;

class ServicesApi {

    static void register(StandInServer server) {
    }
}
