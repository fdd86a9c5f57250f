package app.core;

/**
 * A damped spring pulling toward finalPosition; step() advances it by a time in milliseconds.
 * It counts as at rest once velocity and distance fall below the thresholds (for pixels).
 */
public class SpringForce {
    public double finalPosition = Double.MAX_VALUE;
    public double stiffness = 1500.0;
    public double dampingRatio = 0.5;
    public double velocityThreshold = 46.875;
    public double displacementThreshold = 0.75;
    private final SpringState state = new SpringState();

    public final SpringState step(double lastDisplacement, double lastVelocity, long timeElapsed) {
        double naturalFreq = Math.sqrt(this.stiffness);
        double deltaT = timeElapsed / 1000.0;
        double x0 = lastDisplacement - this.finalPosition;
        double displacement;
        double velocity;
        if (this.dampingRatio > 1) {
            double root = naturalFreq * Math.sqrt(this.dampingRatio * this.dampingRatio - 1);
            double gammaPlus = -this.dampingRatio * naturalFreq + root;
            double gammaMinus = -this.dampingRatio * naturalFreq - root;
            double coeffA = x0 - (gammaMinus * x0 - lastVelocity) / (gammaMinus - gammaPlus);
            double coeffB = (gammaMinus * x0 - lastVelocity) / (gammaMinus - gammaPlus);
            displacement = coeffA * Math.exp(gammaMinus * deltaT) + coeffB * Math.exp(gammaPlus * deltaT);
            velocity = coeffA * gammaMinus * Math.exp(gammaMinus * deltaT)
                    + coeffB * gammaPlus * Math.exp(gammaPlus * deltaT);
        } else if (this.dampingRatio == 1) {
            double coeffA = x0;
            double coeffB = lastVelocity + naturalFreq * x0;
            displacement = (coeffA + coeffB * deltaT) * Math.exp(-naturalFreq * deltaT);
            velocity = (coeffA + coeffB * deltaT) * Math.exp(-naturalFreq * deltaT) * -naturalFreq
                    + coeffB * Math.exp(-naturalFreq * deltaT);
        } else {
            double dampedFreq = naturalFreq * Math.sqrt(1 - this.dampingRatio * this.dampingRatio);
            double cosCoeff = x0;
            double sinCoeff = (this.dampingRatio * naturalFreq * x0 + lastVelocity) / dampedFreq;
            double decay = Math.exp(-this.dampingRatio * naturalFreq * deltaT);
            displacement = decay * (cosCoeff * Math.cos(dampedFreq * deltaT) + sinCoeff * Math.sin(dampedFreq * deltaT));
            velocity = displacement * -naturalFreq * this.dampingRatio
                    + decay * (-dampedFreq * cosCoeff * Math.sin(dampedFreq * deltaT)
                    + dampedFreq * sinCoeff * Math.cos(dampedFreq * deltaT));
        }
        this.state.position = (float) (displacement + this.finalPosition);
        this.state.velocity = (float) velocity;
        return this.state;
    }
}
