/*
 * Holds two styleable attribute tables in the Android R.styleable form. Each int array lists
 * attribute resource ids, and each constant is an index into its array for reading a TypedArray.
 * FlycoPageIndicaor has 11 entries, indices 0 to 10; RoundCornerIndicaor has 9, indices 0 to 8.
 */
package app.indicator;

public final class IndicatorStyleable {
   public static final int[] FlycoPageIndicaor = new int[]{2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968};
   public static final int FlycoPageIndicaor_fpi_cornerRadius = 0;
   public static final int FlycoPageIndicaor_fpi_gap = 1;
   public static final int FlycoPageIndicaor_fpi_height = 2;
   public static final int FlycoPageIndicaor_fpi_isSnap = 3;
   public static final int FlycoPageIndicaor_fpi_selectColor = 4;
   public static final int FlycoPageIndicaor_fpi_selectRes = 5;
   public static final int FlycoPageIndicaor_fpi_strokeColor = 6;
   public static final int FlycoPageIndicaor_fpi_strokeWidth = 7;
   public static final int FlycoPageIndicaor_fpi_unselectColor = 8;
   public static final int FlycoPageIndicaor_fpi_unselectRes = 9;
   public static final int FlycoPageIndicaor_fpi_width = 10;
   /**
    * RoundCornerIndicaor has no selectRes or unselectRes entry, so its indices from strokeColor on
    * are shifted: strokeColor is 5 here but 6 in FlycoPageIndicaor.
    */
   public static final int[] RoundCornerIndicaor = new int[]{2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338};
   public static final int RoundCornerIndicaor_rci_cornerRadius = 0;
   public static final int RoundCornerIndicaor_rci_gap = 1;
   public static final int RoundCornerIndicaor_rci_height = 2;
   public static final int RoundCornerIndicaor_rci_isSnap = 3;
   public static final int RoundCornerIndicaor_rci_selectColor = 4;
   public static final int RoundCornerIndicaor_rci_strokeColor = 5;
   public static final int RoundCornerIndicaor_rci_strokeWidth = 6;
   public static final int RoundCornerIndicaor_rci_unselectColor = 7;
   public static final int RoundCornerIndicaor_rci_width = 8;
}
