/*
 * Feeds a list of LanguageInfo items to a grid, one cell per item, with each item's id equal to
 * its position. getView reuses a recycled cell or inflates a new one. It then writes the item's
 * name into the cell's text and looks up a drawable whose name matches the item's image name to
 * show as the flag. The mode string, fixed at construction, decides whether cells get a white
 * background. The list is kept by reference, so count and contents follow the caller's list.
 */
package simply.learn.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import simply.learn.english.R;
import simply.learn.model.LanguageInfo;

public class LanguageGridAdapter extends BaseAdapter {

  private Context context;
  private TextView titleView;
  private ImageView flagView;
  private String mode;
  private List<LanguageInfo> languages;

  /**
   * mode must not be null, because getView calls mode.equals on it.
   */
  public LanguageGridAdapter(List<LanguageInfo> languages, String mode) {
    this.mode = mode;
    this.languages = languages;
  }

  @Override
  public int getCount() {
    return languages.size();
  }

  @Override
  public Object getItem(int i) {
    return this.languages.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The id is just the position, so an item's id changes if the list is reordered.
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    // The context is read from the parent on every call; titleView and flagView fields likewise
    // end up holding the views of whichever cell was bound last.
    context = viewGroup.getContext();
    LayoutInflater layoutInflater = LayoutInflater.from(context);

    // When the parent has no context, no cell is built and null is returned.
    if (context != null) {
      if (view == null) {
        // attachToRoot is false because the grid adds the returned cell itself.
        view = layoutInflater.inflate(R.layout.language_picker_gridview_cell, viewGroup, false);
      }
      LinearLayout itemLayout =
          (LinearLayout) view.findViewById(R.id.language_picker_grid_cell_image_layout);
      titleView = (TextView) view.findViewById(R.id.txt_language_picker_grid_cell_text);
      flagView = (ImageView) view.findViewById(R.id.language_picker_grid_cell_image);
      String title = languages.get(i).getName();
      String imageName = languages.get(i).getImageName();

      // Get the drawable id from the item's image name
      Context flagContext = flagView.getContext();
      // getIdentifier searches drawables in the app's own package and returns 0 when none has this
      // name.
      int id = flagContext.getResources()
          .getIdentifier(imageName, "drawable", flagContext.getPackageName());

      titleView.setText(title);
      // With no matching drawable, a recycled cell keeps its previous flag.
      if (id != 0) {
        flagView.setImageResource(id);
      }

      // Only the "NativeLanguage" mode gets a white background.
      if (mode.equals("NativeLanguage")) {
        // Because mode is fixed per adapter, either every cell is set white or none is.
        itemLayout.setBackgroundColor(Color.WHITE);
      }
      return view;
    }
    return null;
  }
}
