// Part of the backend stand-in (see Backend.java): growth records and the questionnaire.
package backend;

class GrowthApi {

    static void register(Backend backend) {
    }
}
