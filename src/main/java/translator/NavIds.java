package translator;

import com.rennetec.launcherapp21.R;

public final class NavIds {
    public static final int inputText = R.id.inputText;
    public static final int outputText = R.id.outputText;
    public static final int sourceSpinner = R.id.sourceSpinner;
    public static final int targetSpinner = R.id.targetSpinner;
    public static final int openAppButton = R.id.openAppButton;
    public static final int closeButton = R.id.closeButton;
    public static final int translateButton = R.id.translateButton;
    public static final int switchLanguageButton = R.id.switchLanguageButton;
    public static final int expandOutputButton = R.id.expandOutputButton;
    public static final int copyTargetButton = R.id.copyTargetButton;
    public static final int lockScreenPager = R.id.lockScreenPager;
    public static final int wordText = R.id.wordText;
    public static final int descriptionText = R.id.descriptionText;
    public static final int meaningText = R.id.meaningText;
    public static final int appOpenerButton = R.id.appOpenerButton;
    public static final int favoriteButton = R.id.favoriteButton;
    public static final int swipeAnimation = R.id.swipeAnimation;
    public static final int seeTranslateButton = R.id.seeTranslateButton;
    public static final int listenButton = R.id.listenButton;

    private NavIds() {
    }
}
