/*
 * Returns the tapped language to the caller of the picker. It reads the code of the item at the
 * clicked position from the activity's displayed list, puts it in a result intent and finishes the
 * activity with RESULT_OK.
 */
package simply.learn.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import simply.learn.logic.logging.Toaster;

class LanguagePickerItemClickListener implements AdapterView.OnItemClickListener{

    final LanguagePickerActivity activity;

    LanguagePickerItemClickListener(LanguagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent();
        // The extra key depends on the picker mode: "NativeLanguage" stores the code under
        // selectedNativeLanguageCode, and any other mode stores it under
        // selectedCourseLanguageCode. In both cases viewTAG carries the mode back as well.
        if(activity.languageType.equals("NativeLanguage")){
            Toaster.log("LanguagePickerActivity ", "getNativeLanguageCode: " +
                    activity.displayedItems.get(position).getCode());
            intent.putExtra("viewTAG", activity.languageType);
            intent.putExtra("selectedNativeLanguageCode",
                    activity.displayedItems.get(position).getCode());
        }else{
            Toaster.log("LanguagePickerActivity ", "getCourseLanguageCode: "+
                    activity.displayedItems.get(position).getCode());
            intent.putExtra("viewTAG", activity.languageType);
            intent.putExtra("selectedCourseLanguageCode",
                    activity.displayedItems.get(position).getCode());
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
