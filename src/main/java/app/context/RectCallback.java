/*
 * Takes a WebView script result, parses it as a JSON array of rectangle arrays, and hands the
 * Rects to a waiting thread through requestState. Each rectangle is parsed by
 * ResultParser.RectParser and converted with toRect. It is then passed to RectUtils.intersect with
 * ResultParser's visible rect and shifted by offset. The list goes into requestState.result, and
 * the latch is counted down after every call, including when the string is null or parsing fails.
 */
package app.context;

import android.graphics.Point;
import android.graphics.Rect;
import android.webkit.ValueCallback;

import app.drawable.util.RectUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;

public final class RectCallback<T> implements ValueCallback<String> {
    public final RequestState requestState;
    public final Point offset;

    @Override
    public final void onReceiveValue(String str) {
        try{
            if(str!=null){
                // strip escaped and plain quotes from the script result before parsing
                String unescaped=StringsKt.replace$default(str,"\\\"","",false,4,null);
                String rs=StringsKt.replace$default(unescaped,"\"","",false,4,null);
                JSONArray r=new JSONArray(rs);
                List<ResultParser.RectParser> result=new ArrayList();
                try{
                    // Collects one inner JSONArray for each index from 0 to length minus one, then
                    // parses each one. A failure anywhere in this block is logged, and result
                    // keeps only the rects parsed before it.
                    Iterable l=RangesKt.until(0,r.length());
                    ArrayList arrays=new ArrayList(CollectionsKt.collectionSizeOrDefault(l,10));
                    Iterator it=l.iterator();
                    while(it.hasNext()){
                        arrays.add(r.getJSONArray(((IntIterator)it).nextInt()));
                    }
                    for(JSONArray c:(List<JSONArray>)arrays){
                        ResultParser.RectParser.Companion rp=ResultParser.RectParser.Companion;
                        result.add(rp.parse(c));
                    }
                }catch(Exception e){
                    String tag=ResultParser.tagFor(ResultParser.INSTANCE);
                    Logger.error(-1,tag,e);
                }

                // Rects that were parsed still go through the clip and offset steps below, even
                // after a logged parse failure.
                Ref.ObjectRef resultRef=this.requestState.result;
                List<Rect> l=new ArrayList(CollectionsKt.collectionSizeOrDefault(result,10));
                for(ResultParser.RectParser rp3:result){
                    l.add(rp3.toRect());
                }
                List<Rect> clipped=new ArrayList(CollectionsKt.collectionSizeOrDefault(l,10));
                for(Rect rect:l){
                    RectUtils.intersect(rect,ResultParser.visibleRect(ResultParser.INSTANCE));
                    clipped.add(rect);
                }
                Collection offsetRects=new ArrayList(CollectionsKt.collectionSizeOrDefault(clipped,10));
                Iterator rectIterator=clipped.iterator();
                while(rectIterator.hasNext()){
                    Rect rect=(Rect)rectIterator.next();
                    // Adds the caller's offset to each rect; for example, left and top (10,20)
                    // with offset (5,100) become (15,120).
                    rect.offset(this.offset.x,this.offset.y);
                    offsetRects.add(rect);
                }
                // Publishes the list to the thread waiting on the latch; a null input string
                // leaves result untouched.
                resultRef.element=offsetRects;
            }
        }catch(Throwable t){
            // Rethrows the original throwable without wrapping it, and the finally block counts
            // down before it propagates.
            throw RectCallback.<RuntimeException>sneakyThrow(t);
        }finally{
            // Released on a parse failure as well, so the waiting thread never hangs.
            this.requestState.latch.countDown();
        }

    }

    public RectCallback(RequestState requestState, Point offset) {
        this.requestState = requestState;
        this.offset = offset;
    }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E {
        throw (E) t;
    }

}
