package simply.learn.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife debounced click handler that forwards to the card's dontNotifyMe.
 */
class DontNotifyClickListener extends DebouncingOnClickListener {
  final NotificationCard_ViewBinding binding;
  final NotificationCard card;

  DontNotifyClickListener(NotificationCard_ViewBinding binding, NotificationCard card) {
    this.binding = binding;
    this.card = card;
  }

  @Override public void doClick(View view) {
    card.dontNotifyMe();
  }
}
