package unnamed;

// Lengths as a percentage of the screen.
final class Scaling {

    static int scaleX(float percent) {
        return (int) (percent * Game.screenWidth / 100.0f);
    }

    static int scaleY(float percent) {
        return (int) (percent * Game.screenHeight / 100.0f);
    }
}
