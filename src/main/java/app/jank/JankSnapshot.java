/*
 * Value object for one period of frame statistics: two counts, a percentage and five float
 * durations. toString renders them as a multi-line report, and equals and hashCode compare every
 * field. The counts and the percentage are final, while the five durations are mutable fields.
 */
package app.jank;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class JankSnapshot {

    /**
     * Number of frames the snapshot covers; toString prints it as "frames rendered".
     */
    public final int frameCount;
    /**
     * Frames that were counted as janky; printed next to the percentage.
     */
    public final int jankyFrameCount;
    /**
     * Printed on a 0 to 100 scale followed by a literal % sign; for example, 3 janky frames out of
     * 60 give 5.00.
     */
    public final float jankPercent;
    /**
     * The durations are non-final, unlike the counts, so they can change after construction.
     * toString labels each one as an average in milliseconds.
     */
    public float renderDuration;
    public float layoutMeasureDuration;
    public float drawDuration;
    public float gpuCommandsDuration;
    public float animationDuration;

    /**
     * Stores the values unchanged with no range checks. A NaN produced by a zero frame count is
     * kept as is and prints as NaN.
     */
    public JankSnapshot(final int frameCount, final int jankyFrameCount, final float jankPercent, final float renderDuration, final float layoutMeasureDuration, final float drawDuration, final float gpuCommandsDuration, final float animationDuration) {
        this.frameCount = frameCount;
        this.jankyFrameCount = jankyFrameCount;
        this.jankPercent = jankPercent;
        this.renderDuration = renderDuration;
        this.layoutMeasureDuration = layoutMeasureDuration;
        this.drawDuration = drawDuration;
        this.gpuCommandsDuration = gpuCommandsDuration;
        this.animationDuration = animationDuration;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("frames rendered: ");
        sb.append(this.frameCount);
        sb.append('\n');
        sb.append("janky frames: ");
        sb.append(this.jankyFrameCount);
        sb.append(" (");
        // Each value is boxed into a one-element array that is copied before formatting; the copy
        // has no effect on the output.
        final Object[] copy = {this.jankPercent};
        // String.format without a Locale uses the default locale, so the decimal separator can be
        // a comma; for example, 16.5f prints as 16.50, or as 16,50 in such locales.
        final String format = String.format("%.2f", Arrays.copyOf(copy, copy.length));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(this, *args)");
        sb.append(format);
        // The % here is appended as plain text rather than passed through format, so it needs no
        // escaping.
        sb.append("% of all frames)\n");
        sb.append("average render duration: ");
        final Object[] copy2 = {this.renderDuration};
        final String format2 = String.format("%.2f", Arrays.copyOf(copy2, copy2.length));
        Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(this, *args)");
        sb.append(format2);
        // Every duration line ends with a newline, so the report ends with one as well.
        sb.append(" ms\n");
        sb.append("average layout measure duration: ");
        final Object[] copy3 = {this.layoutMeasureDuration};
        final String format3 = String.format("%.2f", Arrays.copyOf(copy3, copy3.length));
        Intrinsics.checkExpressionValueIsNotNull(format3, "java.lang.String.format(this, *args)");
        sb.append(format3);
        sb.append(" ms\n");
        sb.append("average draw duration: ");
        final Object[] copy4 = {this.drawDuration};
        final String format4 = String.format("%.2f", Arrays.copyOf(copy4, copy4.length));
        Intrinsics.checkExpressionValueIsNotNull(format4, "java.lang.String.format(this, *args)");
        sb.append(format4);
        sb.append(" ms\n");
        sb.append("average GPU commands duration: ");
        final Object[] copy5 = {this.gpuCommandsDuration};
        final String format5 = String.format("%.2f", Arrays.copyOf(copy5, copy5.length));
        Intrinsics.checkExpressionValueIsNotNull(format5, "java.lang.String.format(this, *args)");
        sb.append(format5);
        sb.append(" ms\n");
        sb.append("average animation duration: ");
        final Object[] copy6 = {this.animationDuration};
        final String format6 = String.format("%.2f", Arrays.copyOf(copy6, copy6.length));
        Intrinsics.checkExpressionValueIsNotNull(format6, "java.lang.String.format(this, *args)");
        sb.append(format6);
        sb.append(" ms\n");
        return sb.toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof JankSnapshot) {
            final JankSnapshot jankSnapshot = (JankSnapshot) o;
            if (this.frameCount == jankSnapshot.frameCount) {
                if (this.jankyFrameCount == jankSnapshot.jankyFrameCount) {
                    // Float.compare is used instead of ==, so two NaN fields count as equal while
                    // 0.0 and -0.0 count as different, which matches Float.hashCode.
                    if (Float.compare(this.jankPercent, jankSnapshot.jankPercent) == 0) {
                        if (Float.compare(this.renderDuration, jankSnapshot.renderDuration) == 0) {
                            if (Float.compare(this.layoutMeasureDuration, jankSnapshot.layoutMeasureDuration) == 0) {
                                if (Float.compare(this.drawDuration, jankSnapshot.drawDuration) == 0) {
                                    if (Float.compare(this.gpuCommandsDuration, jankSnapshot.gpuCommandsDuration) == 0) {
                                        if (Float.compare(this.animationDuration, jankSnapshot.animationDuration) == 0) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over all eight fields in declaration order; it stays consistent
        // with equals because Float.hashCode agrees with Float.compare on NaN and on signed zero.
        return ((((((Integer.valueOf(this.frameCount).hashCode() * 31 + Integer.valueOf(this.jankyFrameCount).hashCode()) * 31 + Float.valueOf(this.jankPercent).hashCode()) * 31 + Float.valueOf(this.renderDuration).hashCode()) * 31 + Float.valueOf(this.layoutMeasureDuration).hashCode()) * 31 + Float.valueOf(this.drawDuration).hashCode()) * 31 + Float.valueOf(this.gpuCommandsDuration).hashCode()) * 31 + Float.valueOf(this.animationDuration).hashCode();
    }
}
