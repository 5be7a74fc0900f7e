/*
 * Connects SignUpActivity's layout to its fields and handlers. bind looks up each view by resource
 * ID in source, casts it into the matching field of target, and attaches click or checked-change
 * listeners that call the target's methods. Every view that gets a listener is also kept in an
 * InnerUnbinder, which bind returns. Calling unbind on it later nulls the target's view fields and
 * removes those listeners, and it may be called only once.
 */
package com.elbenia.mindworks.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class SignUpActivity$$ViewBinder<T extends SignUpActivity> implements ViewBinder<T> {
  /**
   * Runs all lookups in a fixed sequence. If a required ID is absent from source, the finder
   * throws and binding stops partway, with the earlier fields already set.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description is used only in the finder's error message, naming the field and,
    // where present, the method that needed the view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.activity_sign_up_edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.activity_sign_up_edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.activity_sign_up_edit_email, "field 'editEmail'");
    target.editEmail = finder.castView(view, R.id.activity_sign_up_edit_email, "field 'editEmail'");
    view = finder.findRequiredView(source, R.id.activity_sign_up_edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.activity_sign_up_edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.activity_sign_up_tv_terms_of_use, "field 'termsOfUse' and method 'goToTermsOfUse'");
    target.termsOfUse = finder.castView(view, R.id.activity_sign_up_tv_terms_of_use, "field 'termsOfUse'");
    // Kept so unbind can remove this listener; the field itself is nulled separately.
    unbinder.termsOfUseView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap runs goToTermsOfUse once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goToTermsOfUse();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_sign_up_tv_privacy_policy, "field 'privacy_policy' and method 'goToPrivacyPolicy'");
    target.privacy_policy = finder.castView(view, R.id.activity_sign_up_tv_privacy_policy, "field 'privacy_policy'");
    unbinder.privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goToPrivacyPolicy();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_isJurisdictionAccepted_Tv, "field 'JurisdictionAccepted_Tv'");
    target.JurisdictionAccepted_Tv = finder.castView(view, R.id.activity_isJurisdictionAccepted_Tv, "field 'JurisdictionAccepted_Tv'");
    view = finder.findRequiredView(source, R.id.termChk, "field 'termCheckbox'");
    target.termCheckbox = finder.castView(view, R.id.termChk, "field 'termCheckbox'");
    view = finder.findRequiredView(source, R.id.privacyChk, "field 'privacyCheckbox'");
    target.privacyCheckbox = finder.castView(view, R.id.privacyChk, "field 'privacyCheckbox'");
    view = finder.findRequiredView(source, R.id.isMarketingEmailSubscribedChk, "field 'marketingEmailSubscribedAcceptedCheckbox'");
    target.marketingEmailSubscribedAcceptedCheckbox = finder.castView(view, R.id.isMarketingEmailSubscribedChk, "field 'marketingEmailSubscribedAcceptedCheckbox'");
    // This view has no field. It is stored only for unbind, and it must be a CompoundButton or the
    // cast below throws ClassCastException.
    view = finder.findRequiredView(source, R.id.activity_sign_up_check_show_password, "method 'togglePasswordVisibility'");
    unbinder.showPasswordCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.togglePasswordVisibility(checked);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_sign_up_btn_create_account, "method 'createAccount'");
    unbinder.createAccountView = view;
    // Debounced like the links, so a fast double tap on the button calls createAccount once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.createAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_sign_up_tv_login, "method 'goToLoginPage'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goToLoginPage();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_sign_up_tv_terms, "method 'goToTermsPage'");
    unbinder.termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goToTermsPage();
      }
    });
    // The caller keeps this to call unbind later.
    return unbinder;
  }

  /**
   * Hook for subclasses to supply a different InnerUnbinder; the default just wraps target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the views that carry listeners; target set to null marks the bindings as
   * cleared.
   */
  protected static class InnerUnbinder<T extends SignUpActivity> implements Unbinder {
    private T target;

    View termsOfUseView;

    View privacyPolicyView;

    View showPasswordCheckView;

    View createAccountView;

    View loginView;

    View termsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first call clears target, so a second call throws IllegalStateException instead of
     * touching the views again.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Kept separate from unbind() so subclasses can clear extra bindings. It relies on bind having
     * run to completion, since each stored view is used without a null check.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.tvTitle = null;
      target.editName = null;
      target.editEmail = null;
      target.editPassword = null;
      termsOfUseView.setOnClickListener(null);
      target.termsOfUse = null;
      privacyPolicyView.setOnClickListener(null);
      target.privacy_policy = null;
      target.JurisdictionAccepted_Tv = null;
      target.termCheckbox = null;
      target.privacyCheckbox = null;
      target.marketingEmailSubscribedAcceptedCheckbox = null;
      ((CompoundButton) showPasswordCheckView).setOnCheckedChangeListener(null);
      createAccountView.setOnClickListener(null);
      loginView.setOnClickListener(null);
      termsView.setOnClickListener(null);
    }
  }
}
