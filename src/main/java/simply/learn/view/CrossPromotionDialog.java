package simply.learn.view;

public class CrossPromotionDialog {
}
