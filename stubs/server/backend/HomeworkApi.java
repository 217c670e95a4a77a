// Part of the backend stand-in (see Backend.java): homework.
package backend;

class HomeworkApi {

    static void register(Backend backend) {
    }
}
