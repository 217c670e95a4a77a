// Part of the backend stand-in (see Backend.java): fees.
package backend;

class FeeApi {

    static void register(Backend backend) {
    }
}
