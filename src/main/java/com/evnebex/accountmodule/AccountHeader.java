/*
 * The two-argument constructor inflates the account_header layout into this RelativeLayout as its
 * children. No attributes are read and no fields are kept, and the other two constructors add no
 * children.
 */
package com.evnebex.accountmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class AccountHeader extends RelativeLayout {
  public AccountHeader(Context context) {
    super(context);
  }

  public AccountHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(LayoutIds.account_header, this);
  }

  public AccountHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
