// Part of the backend stand-in (see Backend.java): the start config and the home screens' data.
package backend;

class HomeApi {

    static void register(Backend backend) {
        backend.route("app/config", call -> backend.data.get("appConfig"));
    }
}
