/*
 * Holds fixed int constants and int arrays, with no logic. The int fields are compile-time
 * constants, inlined into the code that reads them, so changing one needs those callers
 * recompiled. The arrays are built once when the class is initialized and are read by reference.
 * Many int values repeat under different names, so a value alone does not identify its constant.
 * Every array with more than one entry lists its values in strictly ascending order.
 */
package resources;

public final class StyleableIds {

  /**
   * Values repeat freely: 0 is held by styleableA0, styleableB2, styleableB3 and many others, so
   * no code can map 0 back to one name.
   */
  public static final int styleableA = 2;
  public static final int styleableA0 = 0;
  public static final int styleableA1 = 1;
  public static final int styleableB = 3;
  public static final int styleableB0 = 1;
  public static final int styleableB1 = 2;
  public static final int styleableB2 = 0;
  public static final int styleableB3 = 0;
  public static final int styleableC = 4;
  public static final int styleableC0 = 86;
  /**
   * The 1-suffixed upper-case constants count up by one per letter, from styleableA1 = 1 and
   * styleableC1 = 3 through styleableV1 = 22.
   */
  public static final int styleableC1 = 3;
  public static final int styleableC2 = 1;
  public static final int styleableC3 = 4;
  public static final int styleableD = 5;
  /**
   * From styleableD0 = 116, the 0-suffixed upper-case constants rise by one per letter through
   * styleableN0 = 126, while styleableC0 before them is 86.
   */
  public static final int styleableD0 = 116;
  public static final int styleableD1 = 4;
  public static final int styleableD2 = 2;
  public static final int styleableE0 = 117;
  public static final int styleableE1 = 5;
  public static final int styleableE2 = 3;
  public static final int styleableE3 = 0;
  public static final int styleableF0 = 118;
  public static final int styleableF1 = 6;
  public static final int styleableF2 = 4;
  public static final int styleableF3 = 1;
  public static final int styleableG = 0;
  public static final int styleableG0 = 119;
  public static final int styleableG1 = 7;
  public static final int styleableG3 = 2;
  public static final int styleableH = 1;
  public static final int styleableH0 = 120;
  public static final int styleableH1 = 8;
  public static final int styleableI = 2;
  public static final int styleableI0 = 121;
  public static final int styleableI1 = 9;
  public static final int styleableI3 = 0;
  public static final int styleableJ = 3;
  public static final int styleableJ0 = 122;
  public static final int styleableJ1 = 10;
  public static final int styleableJ3 = 1;
  public static final int styleableK = 4;
  public static final int styleableK0 = 123;
  public static final int styleableK1 = 11;
  public static final int styleableK2 = 0;
  public static final int styleableK3 = 2;
  public static final int styleableL = 5;
  public static final int styleableL0 = 124;
  public static final int styleableL1 = 12;
  public static final int styleableL2 = 1;
  public static final int styleableM = 6;
  public static final int styleableM0 = 125;
  public static final int styleableM1 = 13;
  public static final int styleableM2 = 2;
  public static final int styleableN = 7;
  public static final int styleableN0 = 126;
  public static final int styleableN1 = 14;
  public static final int styleableN2 = 3;
  public static final int styleableO1 = 15;
  public static final int styleableO2 = 4;
  public static final int styleableP0 = 0;
  public static final int styleableP1 = 16;
  public static final int styleableP2 = 5;
  public static final int styleableQ1 = 17;
  public static final int styleableQ2 = 10;
  public static final int styleableR1 = 18;
  public static final int styleableR2 = 11;
  public static final int styleableS = 1;
  public static final int styleableS0 = 0;
  public static final int styleableS1 = 19;
  public static final int styleableS2 = 12;
  public static final int styleableT = 2;
  public static final int styleableT0 = 1;
  public static final int styleableT1 = 20;
  public static final int styleableT2 = 13;
  public static final int styleableU = 3;
  public static final int styleableU0 = 2;
  public static final int styleableU1 = 21;
  public static final int styleableU2 = 14;
  public static final int styleableV0 = 3;
  public static final int styleableV1 = 22;
  public static final int styleableV2 = 15;
  public static final int styleableW = 0;
  public static final int styleableX = 1;
  public static final int styleableX1 = 1;
  public static final int styleableX2 = 0;
  public static final int styleableY = 2;
  public static final int styleableY1 = 5;
  public static final int styleableY2 = 2;
  public static final int styleableZ = 3;
  public static final int styleableZ1 = 7;
  public static final int styleableZ2 = 3;
  /**
   * The single-letter lower-case constants from styleableb to styleables rise from 0 to 28, and
   * styleableu, styleablew and styleablez then drop back to 0.
   */
  public static final int styleablea2 = 8;
  /**
   * The 3-suffixed lower-case constants run consecutively, one per letter, from styleablea3 = 4 to
   * styleablez3 = 29.
   */
  public static final int styleablea3 = 4;
  public static final int styleableb = 0;
  public static final int styleableb0 = 0;
  public static final int styleableb3 = 5;
  public static final int styleablec = 1;
  public static final int styleablec0 = 1;
  public static final int styleablec2 = 0;
  public static final int styleablec3 = 6;
  public static final int styleabled = 2;
  public static final int styleabled0 = 2;
  public static final int styleabled2 = 2;
  public static final int styleabled3 = 7;
  public static final int styleablee = 3;
  public static final int styleablee0 = 3;
  public static final int styleablee1 = 0;
  public static final int styleablee3 = 8;
  public static final int styleablef = 7;
  public static final int styleablef0 = 4;
  public static final int styleablef1 = 1;
  public static final int styleablef3 = 9;
  public static final int styleableg = 9;
  public static final int styleableg0 = 5;
  public static final int styleableg1 = 2;
  public static final int styleableg2 = 0;
  public static final int styleableg3 = 10;
  public static final int styleableh = 10;
  public static final int styleableh0 = 6;
  public static final int styleableh1 = 3;
  public static final int styleableh2 = 1;
  public static final int styleableh3 = 11;
  public static final int styleablei = 12;
  public static final int styleablei1 = 4;
  public static final int styleablei3 = 12;
  public static final int styleablej = 13;
  public static final int styleablej0 = 1;
  public static final int styleablej1 = 5;
  public static final int styleablej2 = 0;
  public static final int styleablej3 = 13;
  public static final int styleablek = 14;
  public static final int styleablek0 = 2;
  public static final int styleablek1 = 6;
  public static final int styleablek2 = 1;
  public static final int styleablek3 = 14;
  public static final int styleablel = 15;
  public static final int styleablel0 = 3;
  public static final int styleablel1 = 7;
  public static final int styleablel2 = 2;
  public static final int styleablel3 = 15;
  public static final int styleablem = 17;
  public static final int styleablem0 = 4;
  public static final int styleablem1 = 8;
  public static final int styleablem2 = 3;
  public static final int styleablem3 = 16;
  public static final int styleablen = 20;
  public static final int styleablen0 = 5;
  public static final int styleablen2 = 4;
  public static final int styleablen3 = 17;
  public static final int styleableo = 22;
  public static final int styleableo0 = 6;
  public static final int styleableo2 = 5;
  public static final int styleableo3 = 18;
  public static final int styleablep = 25;
  public static final int styleablep0 = 7;
  public static final int styleablep1 = 0;
  public static final int styleablep2 = 6;
  public static final int styleablep3 = 19;
  public static final int styleableq = 26;
  public static final int styleableq0 = 8;
  public static final int styleableq1 = 1;
  public static final int styleableq2 = 7;
  public static final int styleableq3 = 20;
  public static final int styleabler = 27;
  public static final int styleabler0 = 9;
  public static final int styleabler2 = 8;
  public static final int styleabler3 = 21;
  public static final int styleables = 28;
  public static final int styleables0 = 10;
  public static final int styleables1 = 0;
  public static final int styleables2 = 9;
  public static final int styleables3 = 22;
  public static final int styleablet0 = 11;
  public static final int styleablet1 = 1;
  public static final int styleablet2 = 10;
  public static final int styleablet3 = 23;
  public static final int styleableu = 0;
  public static final int styleableu0 = 12;
  public static final int styleableu1 = 2;
  public static final int styleableu2 = 11;
  public static final int styleableu3 = 24;
  public static final int styleablev0 = 13;
  public static final int styleablev1 = 3;
  public static final int styleablev2 = 12;
  public static final int styleablev3 = 25;
  public static final int styleablew = 0;
  public static final int styleablew0 = 14;
  public static final int styleablew1 = 4;
  public static final int styleablew2 = 13;
  public static final int styleablew3 = 26;
  public static final int styleablex0 = 17;
  public static final int styleablex1 = 5;
  public static final int styleablex2 = 14;
  public static final int styleablex3 = 27;
  public static final int styleabley0 = 18;
  public static final int styleabley2 = 15;
  public static final int styleabley3 = 28;
  public static final int styleablez = 0;
  public static final int styleablez1 = 0;
  public static final int styleablez2 = 16;
  public static final int styleablez3 = 29;
  /**
   * 29 entries, so valid positions are 0 to 28; its first two values also open attrsGroupY.
   */
  public static final int[] attrsGroupA = new int[]{2130903100, 2130903107, 2130903108, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903294, 2130903310, 2130903311, 2130903339, 2130903426, 2130903433, 2130903439, 2130903440, 2130903443, 2130903454, 2130903474, 2130903583, 2130903671, 2130903760, 2130903767, 2130903768, 2130903846, 2130903850, 2130903947, 2130903959};
  /**
   * Single-entry array; its one value is also the first entry of attrsGroupN1.
   */
  public static final int[] themeAttrsT = new int[]{16842931};
  public static final int[] themeAttrsV = new int[]{16843071};
  /**
   * Length zero: a loop over it runs no times, and any index throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] emptyAttrs = new int[0];
  public static final int[] attrsGroupY = new int[]{2130903100, 2130903107, 2130903213, 2130903426, 2130903850, 2130903959};
  public static final int[] attrsGroupE = new int[]{2130903359, 2130903460};
  public static final int[] attrsGroupF = new int[]{16842994, 2130903154, 2130903155, 2130903572, 2130903573, 2130903667, 2130903809, 2130903811};
  /**
   * Same six values in the same order as attrsGroupG2, yet a separate array object, so == between
   * them is false and Arrays.equals is true.
   */
  public static final int[] attrsGroupO = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  public static final int[] attrsGroupP = new int[]{16842960, 16843161};
  public static final int[] attrsGroupQ = new int[]{16843161, 16843849, 16843850, 16843851};
  public static final int[] attrsGroupR = new int[]{16843033, 2130903825, 2130903945, 2130903946};
  public static final int[] attrsGroupV = new int[]{16843074, 2130903941, 2130903942, 2130903943};
  public static final int[] attrsGroupA0 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
  public static final int[] attrsGroupI0 = new int[]{16842804, 2130903094, 2130903095, 2130903096, 2130903097, 2130903098, 2130903323, 2130903324, 2130903325, 2130903326, 2130903328, 2130903329, 2130903330, 2130903331, 2130903384, 2130903406, 2130903415, 2130903496, 2130903565, 2130903890, 2130903920};
  /**
   * The largest array here; because it is strictly ascending, Arrays.binarySearch works on it as
   * it stands.
   */
  public static final int[] attrsGroupZ0 = new int[]{16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903076, 2130903077, 2130903078, 2130903079, 2130903080, 2130903093, 2130903130, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903156, 2130903157, 2130903169, 2130903178, 2130903221, 2130903222, 2130903223, 2130903224, 2130903225, 2130903226, 2130903227, 2130903234, 2130903235, 2130903241, 2130903266, 2130903307, 2130903308, 2130903309, 2130903314, 2130903316, 2130903333, 2130903334, 2130903336, 2130903337, 2130903338, 2130903439, 2130903452, 2130903568, 2130903569, 2130903570, 2130903571, 2130903574, 2130903575, 2130903576, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903727, 2130903728, 2130903729, 2130903759, 2130903761, 2130903771, 2130903773, 2130903774, 2130903775, 2130903791, 2130903792, 2130903793, 2130903794, 2130903822, 2130903823, 2130903857, 2130903901, 2130903903, 2130903904, 2130903905, 2130903907, 2130903908, 2130903909, 2130903910, 2130903913, 2130903916, 2130903961, 2130903962, 2130903963, 2130903964, 2130903992, 2130904020, 2130904021, 2130904022, 2130904023, 2130904024, 2130904025, 2130904026, 2130904027, 2130904028, 2130904029};
  public static final int[] attrsGroupO0 = new int[]{2130903081};
  public static final int[] attrsGroupQ0 = new int[]{16843173, 16843551, 2130903082};
  public static final int[] attrsGroupR0 = new int[]{16843015, 2130903152, 2130903158, 2130903159};
  public static final int[] attrsGroupW0 = new int[]{2130903090, 2130903091, 2130903114, 2130903220, 2130903327, 2130903420, 2130903821, 2130903929};
  public static final int[] attrsGroupX0 = new int[]{2130903407, 2130903408, 2130903409, 2130903410, 2130903411, 2130903412, 2130903413};
  public static final int[] attrsGroupY0 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903405, 2130903414, 2130903415, 2130903416, 2130903987};
  /**
   * Its three values include both values of attrsGroupA1.
   */
  public static final int[] attrsGroupZ0b = new int[]{16842755, 16842960, 16842961};
  public static final int[] attrsGroupA1 = new int[]{16842755, 16842961};
  public static final int[] attrsGroupB1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
  public static final int[] attrsGroupC1 = new int[]{16843173, 16844052};
  public static final int[] attrsGroupD1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903311, 2130903315, 2130903632, 2130903805};
  public static final int[] attrsGroupN1 = new int[]{16842931, 16842996, 16842997, 16843137};
  public static final int[] attrsGroupO1b = new int[]{16843436, 16843437};
  public static final int[] attrsGroupR1 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
  public static final int[] attrsGroupY1b = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903075, 2130903083, 2130903250, 2130903449, 2130903450, 2130903710, 2130903803, 2130903966};
  public static final int[] attrsGroupW1 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903765, 2130903844};
  public static final int[] attrsGroupB2 = new int[]{16843126, 16843465, 2130903717};
  public static final int[] attrsGroupE2 = new int[]{2130903833};
  public static final int[] attrsGroupF2 = new int[]{2130903719, 2130903725};
  public static final int[] attrsGroupI2 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903206, 2130903242, 2130903302, 2130903422, 2130903451, 2130903497, 2130903769, 2130903770, 2130903789, 2130903790, 2130903845, 2130903854, 2130903994};
  public static final int[] attrsGroupA2 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903760};
  public static final int[] attrsGroupG2 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  /**
   * Its single value also appears in attrsGroupP and attrsGroupQ.
   */
  public static final int[] attrsGroupH2 = new int[]{16843161};
  public static final int[] attrsGroupI2b = new int[]{16843044, 16843045, 16843074, 2130903808, 2130903824, 2130903855, 2130903856, 2130903858, 2130903935, 2130903936, 2130903937, 2130903970, 2130903977, 2130903978};
  public static final int[] attrsGroupJ2 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903406, 2130903415, 2130903890, 2130903920};
  /**
   * 30 entries, so valid positions are 0 to 29; its values 2130903251 to 2130903256 also appear in
   * attrsGroupA.
   */
  public static final int[] attrsGroupW2 = new int[]{16842927, 16843072, 2130903153, 2130903214, 2130903215, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903583, 2130903584, 2130903625, 2130903633, 2130903668, 2130903669, 2130903760, 2130903846, 2130903848, 2130903849, 2130903947, 2130903951, 2130903952, 2130903953, 2130903954, 2130903955, 2130903956, 2130903957, 2130903958};
  public static final int[] attrsGroupA3 = new int[]{16842752, 16842970, 2130903721, 2130903724, 2130903922};
  public static final int[] attrsGroupD3 = new int[]{16842964, 2130903109, 2130903110};
  public static final int[] attrsGroupH3 = new int[]{16842960, 16842994, 16842995};

}
