package unnamed;

public abstract class PlatformApi {
    // fails when the sensor API is not present on the device
    public static PlatformApi create() throws ClassNotFoundException {
        try {
            Class.forName("javax.microedition.sensor.SensorManager");
            // The implementation is loaded by name only after the sensor class resolves. Any
            // failure, including a failed cast, becomes the ClassNotFoundException below.
            Class implClass = Class.forName("w");
            return (PlatformApi) implClass.newInstance();
        } catch (Exception e) {
        }
        throw new ClassNotFoundException("No API");
    }

    public abstract void start();

    public abstract void stop();
}
