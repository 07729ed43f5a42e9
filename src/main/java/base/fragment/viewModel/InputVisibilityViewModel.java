/*
 * Keeps four observable text inputs, all starting empty, and two visibility values derived from
 * them. The primary value follows the first and second inputs and the secondary value the third
 * and fourth. Each pair shares one change listener that recomputes its value whenever either input
 * of the pair is set. Both values start at 0 and are only recomputed on a change, so each stays 0
 * until an input of its pair is first set.
 */
package base.fragment.viewModel;

import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.Observable.OnPropertyChangedCallback;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public final class InputVisibilityViewModel extends ViewModel {

  /**
   * Always returns true; no field affects it.
   */
  public final boolean isEnabled() {
    return true;
  }

  private final String text = "";
  private ObservableField<String> firstInput;
  private ObservableField<String> secondInput;
  private ObservableField<String> thirdInput;
  private ObservableField<String> fourthInput;
  private ObservableField<Boolean> firstInputChanged;
  private ObservableField<Boolean> secondInputChanged;
  private ObservableField<Integer> primaryVisibility;
  private ObservableField<Integer> secondaryVisibility;

  public final ObservableField<String> getFirstInput() {
    return this.firstInput;
  }

  public final ObservableField<String> getSecondInput() {
    return this.secondInput;
  }

  public final ObservableField<String> getThirdInput() {
    return this.thirdInput;
  }

  public final ObservableField<String> getFourthInput() {
    return this.fourthInput;
  }

  public final ObservableField<Integer> getPrimaryVisibility() {
    return this.primaryVisibility;
  }

  public final ObservableField<Integer> getSecondaryVisibility() {
    return this.secondaryVisibility;
  }

  public InputVisibilityViewModel() {
    this.firstInput = new ObservableField<String>("");
    this.secondInput = new ObservableField<String>("");
    this.thirdInput = new ObservableField<String>("");
    this.fourthInput = new ObservableField<String>("");
    this.firstInputChanged = new ObservableField<Boolean>();
    this.secondInputChanged = new ObservableField<Boolean>();
    // 0 even though the inputs are empty, because no listener has run yet.
    this.primaryVisibility = new ObservableField<Integer>(0);
    this.secondaryVisibility = new ObservableField<Integer>(0);
    // 8 hides the view (GONE) when both inputs are empty, 0 shows it
    this.primaryListener = new OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
                    // TextUtils.isEmpty treats null and "" alike. Example: first "a" and second ""
                    // give 0; both empty give 8.
                    primaryVisibility.set(TextUtils.isEmpty(InputVisibilityViewModel.this.getSecondInput().get()) &&
                    TextUtils.isEmpty(InputVisibilityViewModel.this.getFirstInput().get()) ? 8 : 0);
      }
    };
    this.secondaryListener = new OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        // The same 8/0 value as the primary visibility, taken from the third and fourth inputs.
        secondaryVisibility.set(TextUtils.isEmpty(InputVisibilityViewModel.this.getThirdInput().get()) &&
                TextUtils.isEmpty(InputVisibilityViewModel.this.getFourthInput().get()) ? 8 : 0);
      }
    };
    // Each listener follows the two inputs it reads.
    this.firstInput.addOnPropertyChangedCallback(this.primaryListener);
    // Sharing one listener means an edit to either input of the pair recomputes from both.
    this.secondInput.addOnPropertyChangedCallback(this.primaryListener);
    this.thirdInput.addOnPropertyChangedCallback(this.secondaryListener);
    this.fourthInput.addOnPropertyChangedCallback(this.secondaryListener);
  }

  
  /**
   * Declared after the constructor but, being final, assigned exactly once inside it before being
   * registered.
   */
  private final OnPropertyChangedCallback primaryListener;
  
  private final OnPropertyChangedCallback secondaryListener;
}
