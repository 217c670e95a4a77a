// Part of the backend stand-in (see Backend.java): recipes and meals.
package backend;

class RecipeApi {

    static void register(Backend backend) {
    }
}
