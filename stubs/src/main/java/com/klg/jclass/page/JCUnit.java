/* Stand-in for the JClass page-layout library (commercial, not served by any registry): units of length (points) with measures and dimensions in them. */
package com.klg.jclass.page;

public class JCUnit {

    public static final JCUnit POINTS = new JCUnit(1);

    private double points;

    private JCUnit(double points) {
        this.points = points;
    }

    /** A length in a unit. */
    public static class Measure implements Cloneable {
        private JCUnit unit;
        private double value;

        public Measure(JCUnit unit, double value) {
            this.unit = unit;
            this.value = value;
        }

        public Object clone() {
            return new Measure(unit, value);
        }

        public void divide(double divisor) {
            value /= divisor;
        }

        public double getAs(JCUnit other) {
            return value * unit.points / other.points;
        }
    }

    /** A width and a height in a unit. */
    public static class Dimension {
        private Measure width;
        private Measure height;

        public Dimension(JCUnit unit, double width, double height) {
            this.width = new Measure(unit, width);
            this.height = new Measure(unit, height);
        }

        public Measure getHeight() {
            return height;
        }

        public Measure getWidth() {
            return width;
        }
    }
}
