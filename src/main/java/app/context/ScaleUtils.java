/*
 * Computes where an image is drawn inside an ImageView, in viewRect's coordinates, clipped to
 * visibleViewRect. computeFitRect builds a matrix for the view's scale type, maps the image bounds
 * through it, and then shifts the result by padding and view position. toScaleToFit and
 * scaleTypeIndex together turn the FIT_* scale types into Matrix.ScaleToFit modes for the final
 * branch.
 */
package app.context;

import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import androidx.annotation.NonNull;

import app.drawable.util.RectUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.math.MathKt;

public final class ScaleUtils{
    public static final ScaleUtils INSTANCE;
    public static final ScaleToFit[] scaleToFitModes;

    private final ScaleToFit toScaleToFit(ImageView.ScaleType scaleType){
        // Only FIT_START, FIT_CENTER and FIT_END reach here; their indices 2 to 4 minus one select
        // START, CENTER and END.
        ScaleToFit r=scaleToFitModes[this.scaleTypeIndex(scaleType) -1];
        return r;
    }

    // Bounds of the drawn image on screen, set up the way ImageView builds its draw matrix
    @NonNull
    public final Rect computeFitRect(int imageWidth,int imageHeight,@NonNull Rect viewRect,@NonNull Rect visibleViewRect,@NonNull ImageView view){
        Rect rect;
        ScaleType scaleType = view.getScaleType();
        Matrix matrix=view.getImageMatrix();
        // The content area excludes padding; for example, a 200px-wide view with 10px padding on
        // each side gives 180.
        int viewWidth=viewRect.width()-view.getPaddingLeft()-view.getPaddingRight();
        int viewHeight=viewRect.height()-view.getPaddingTop()-view.getPaddingBottom();
        // fits holds when each image dimension is either negative or equal to the content size; in
        // that case no matrix is applied.
        boolean fits=!(imageWidth >= 0&&viewWidth !=imageWidth||imageHeight >= 0&&viewHeight != imageHeight);
        // Zero or negative image sizes, and FIT_XY (which stretches the image to the whole area),
        // fall through to the full content rect.
        if(imageWidth > 0&&imageHeight > 0&&ScaleType.FIT_XY != scaleType){
            rect=new Rect(0,0,imageWidth,imageHeight);
            RectF srcRectF=new RectF();
            RectF dstRectF=new RectF();
            // MATRIX uses the view's own image matrix, dropped when it is the identity because
            // mapping would change nothing.
            if(ScaleType.MATRIX==scaleType){
                if(matrix.isIdentity()){
                    matrix=null;
                }
            }else if(fits){
                matrix=null;
            }else if(ScaleType.CENTER==scaleType){
                // CENTER only translates; for example, a 100x50 image in a 180x90 area moves by
                // (40,20).
                matrix.setTranslate(MathKt.roundToInt((viewWidth-imageWidth)*0.5F),MathKt.roundToInt((viewHeight-imageHeight)*0.5F));
            }else if(ScaleType.CENTER_CROP==scaleType){
                float scale=0.0F;
                float dx=0.0F;
                float dy=0.0F;
                // Cross-multiplied aspect test: a wider image matches height and centres the
                // overflow. For example, 200x100 in 100x100 gives scale 1 and dx -50.
                if(imageWidth*viewHeight > viewWidth*imageHeight){
                    scale=(float)viewHeight/(float)imageHeight;
                    dx=((float)viewWidth-(float)imageWidth*scale)*0.5F;
                }else{
                    scale=(float)viewWidth/(float)imageWidth;
                    dy=((float)viewHeight-(float)imageHeight*scale)*0.5F;
                }

                matrix.setScale(scale,scale);
                matrix.postTranslate(MathKt.roundToInt(dx),MathKt.roundToInt(dy));
            }else if(ScaleType.CENTER_INSIDE==scaleType){
                float scale;
                // Images that already fit keep scale 1, and larger ones shrink by the tighter
                // ratio. For example, 400x100 in 200x200 gives scale 0.5 and offset (0,75).
                if(imageWidth<=viewWidth&&imageHeight<=viewHeight){
                    scale=1.0F;
                }else{
                    scale=Math.min((float)viewWidth/(float)imageWidth,(float)viewHeight/(float)imageHeight);
                }
                float dx=MathKt.roundToInt(((float)viewWidth-(float)imageWidth*scale)*0.5F);
                float dy=MathKt.roundToInt(((float)viewHeight-(float)imageHeight*scale)*0.5F);
                matrix.setScale(scale,scale);
                matrix.postTranslate(dx,dy);
            }else{
                // FIT_START, FIT_CENTER and FIT_END let setRectToRect scale and align the image
                // into the content area.
                srcRectF.set(0.0F,0.0F,(float)imageWidth,(float)imageHeight);
                dstRectF.set(0.0F,0.0F,(float)viewWidth,(float)viewHeight);
                matrix.setRectToRect(srcRectF,dstRectF,this.toScaleToFit(scaleType));
            }

            // With no matrix, the rect stays at the image's own size at the content origin.
            RectF viewContainer=RectUtils.toRectF(rect);
            if(matrix!=null){
                matrix.mapRect(viewContainer);
            }

            viewContainer.round(rect);
        }else{
            rect=new Rect(0,0,viewWidth,viewHeight);
        }

        // Moves the rect from content coordinates past the padding, then into viewRect's
        // coordinate space.
        rect.offset(view.getPaddingLeft(),view.getPaddingTop());
        rect.offset(viewRect.left,viewRect.top);
        return RectUtils.intersect(rect,visibleViewRect);
    }

    /**
     * Indices are one above the matching scaleToFitModes entry for the FIT types, so both must
     * change together; an unlisted value throws NoWhenBranchMatchedException.
     */
    private final int scaleTypeIndex(ScaleType scaleType){
        int index;

        switch(scaleType){
            case MATRIX:
                index=0;
                break;
            case FIT_XY:
                index=1;
                break;
            case FIT_START:
                index=2;
                break;
            case FIT_CENTER:
                index=3;
                break;
            case FIT_END:
                index=4;
                break;
            case CENTER:
                index=5;
                break;
            case CENTER_CROP:
                index=6;
                break;
            case CENTER_INSIDE:
                index=7;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return index;
    }

    static{
        ScaleUtils instance = new ScaleUtils();
        INSTANCE = instance;
        // Order must match scaleTypeIndex minus one: FIT_XY, FIT_START, FIT_CENTER, FIT_END.
        scaleToFitModes=new ScaleToFit[]{ScaleToFit.FILL,ScaleToFit.START,ScaleToFit.CENTER,ScaleToFit.END};
    }
}
