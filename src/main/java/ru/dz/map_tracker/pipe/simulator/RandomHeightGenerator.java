/*
 * Produces a random walk of heights that starts midway between min and max and moves at most
 * maxStep/2 per call, clamped to that range.
 */
package ru.dz.map_tracker.pipe.simulator;

public class RandomHeightGenerator
{
    private double min;
    private double max;
    private double maxStep;

    private double h;


    public RandomHeightGenerator(double min, double max, double maxStep) {
        this.min = min;
        this.max = max;
        this.maxStep = maxStep;

        this.h = (max+min)/2;
    }

    double randomShift()
    {
        // For example, maxStep 10 gives a shift in [-5, 5).
        return (Math.random()*maxStep) - (maxStep/2);
    }

    public double getNext() {

        h += randomShift();

        if(h < min) h = min;
        if(h > max) h = max;

        return h;
    }

}
