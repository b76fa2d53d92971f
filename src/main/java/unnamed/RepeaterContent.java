/*
 * Draws a shape group several times, each copy placed by the repeater transform at its index plus
 * offset. On its first iterate call it moves every earlier sibling in the content list into its
 * own ContentGroup. getPath, getBounds, updateContents and draw then pass through that group, so
 * they rely on iterate having run first. Changes to copies, offset or transform call invalidate,
 * which redraws the drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements DrawingContent, ShapePath, ListIteratorVisitor, AnimatableValue.AnimationListener, ContentModel {
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();

    private final com.airbnb.lottie.LottieDrawable drawable;
    private final com.airbnb.lottie.model.layer.BaseLayer layer;
    private final AnimatableValue<Float, Float> copies;
    private final AnimatableValue<Float, Float> offset;
    private final String name;
    private final TransformAnimator transform;
    private final boolean hidden;

    @Nullable private ContentGroup contentGroup;

    /**
     * Registering each animation with the layer lets it advance with the layer's progress, and the
     * listeners make any value change call invalidate.
     */
    public RepeaterContent(
            com.airbnb.lottie.LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer, com.airbnb.lottie.model.content.Repeater repeater) {
        this.drawable = drawable;
        this.layer = layer;
        this.name = repeater.getName();
        this.hidden = repeater.isHidden();
        this.copies = repeater.getCopies().createAnimation();
        layer.addAnimation(this.copies);
        this.copies.addUpdateListener(this);
        this.offset = repeater.getOffset().createAnimation();
        layer.addAnimation(this.offset);
        this.offset.addUpdateListener(this);

        this.transform = repeater.getTransform().createAnimation();
        this.transform.addAnimationsToLayer(layer);
        this.transform.addListener(this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        Path path = contentGroup.getPath();
        this.path.reset();

        // The copy count is a float, and the loop truncates it. For example, copies 3.7 with
        // offset 0.5 adds the path three times, at transform positions 2.5, 1.5 and 0.5. A count
        // below 1 adds nothing.
        float copies = this.copies.getValue();
        float offset = this.offset.getValue();
        for (int i = (int) copies - 1; i >= 0; i--) {
            Matrix matrix = this.transform.getMatrixForRepeater(i + offset);
            this.matrix.set(matrix);
            this.path.addPath(path, this.matrix);
        }
        return this.path;
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        this.contentGroup.getBounds(outBounds, parentMatrix, applyParents);
    }

    @Override
    public void resolveKeyPath(com.airbnb.lottie.model.KeyPath keyPath, int depth, List<com.airbnb.lottie.model.KeyPath> accumulator,
            com.airbnb.lottie.model.KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void iterate(ListIterator<TreeNode2> contentsIterator) {
        if (this.contentGroup != null) {
            return;
        }
        // Walk the list backward until we find ourselves.
        while (contentsIterator.hasPrevious() && contentsIterator.previous() != this) {
            // Do nothing
        }

        // Everything before us is moved into the content group.
        List<TreeNode2> content = new ArrayList<>();
        while (contentsIterator.hasPrevious()) {
            content.add(contentsIterator.previous());
            contentsIterator.remove();
        }
        // Iterated in reverse order, so restore the original order.
        Collections.reverse(content);

        // The group takes the removed siblings, so they are drawn only through this repeater and
        // not again by the parent list.
        this.contentGroup = new ContentGroup(drawable, layer, "Repeater", hidden, content, null);
    }

    @Override
    public void updateContents(List<TreeNode2> contentsBefore, List<TreeNode2> contentsAfter) {
        this.contentGroup.updateContents(contentsBefore, contentsAfter);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        float copies = this.copies.getValue();
        float offset = this.offset.getValue();
        // Opacities are stored as percentages, so 100 becomes 1.0 for the interpolation.
        float startOpacity = (Float) this.transform.getStartOpacity().getValue() / 100f;
        float endOpacity = (Float) this.transform.getEndOpacity().getValue() / 100f;

        // Copies are drawn from the highest index down, so copy 0 is drawn last and ends up on
        // top.
        for (int i = (int) copies - 1; i >= 0; i--) {
            matrix.set(parentMatrix);
            matrix.preConcat(this.transform.getMatrixForRepeater(i + offset));
            // Each copy's alpha is interpolated between the start and end opacity.
            float progress = (float) i / copies;
            int alpha = (int) (parentAlpha * MiscUtils.interpolate(startOpacity, endOpacity, progress));
            contentGroup.draw(canvas, matrix, alpha);
        }
    }

    @Override
    public void invalidate() {
        drawable.invalidateSelf();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void addValueCallback(T property, @Nullable AnimatedValue<T> callback) {
        if (transform.addValueCallback(property, callback)) {
            return;
        }
        if (property == com.airbnb.lottie.LottieProperty.REPEATER_COPIES) {
            this.copies.setValueCallback((AnimatedValue<Float>) callback);
        } else if (property == com.airbnb.lottie.LottieProperty.REPEATER_OFFSET) {
            this.offset.setValueCallback((AnimatedValue<Float>) callback);
        }
    }
}
