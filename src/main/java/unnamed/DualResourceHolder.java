/*
 * Immutable holder of two TextKeyframes values and two FloatKeyframe values, each nullable,
 * grouped as first and second pairs; the constructor stores them unchanged, so readers must
 * null-check each field.
 */
package unnamed;

import androidx.annotation.Nullable;

public class DualResourceHolder {
    @Nullable
    public final TextKeyframes  firstImage;
    @Nullable
    public final TextKeyframes  secondImage;
    @Nullable
    public final FloatKeyframe firstText;
    @Nullable
    public final FloatKeyframe secondText;

    public DualResourceHolder(
            @Nullable TextKeyframes firstImage,
            @Nullable TextKeyframes secondImage,
            @Nullable FloatKeyframe firstText,
            @Nullable FloatKeyframe secondText
    ) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
