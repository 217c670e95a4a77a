// Part of the backend stand-in (see Backend.java): online courses.
package backend;

class CourseApi {

    static void register(Backend backend) {
    }
}
