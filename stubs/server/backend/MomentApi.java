// Part of the backend stand-in (see Backend.java): the class circle and the parent-child circle.
package backend;

class MomentApi {

    static void register(Backend backend) {
    }
}
