/*
 * Routes permission results for request code 5 back to DeclareInfoActivity: a grant calls
 * requestContactSuccess and a denial calls requestContactFailed, while any other code does
 * nothing. Nothing asks for a rationale, so needShowRationale always returns false.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class DeclareInfoActivity$$PermissionProxy implements PermissionProxy<DeclareInfoActivity> {


  @Override
  public void grant(DeclareInfoActivity target, int requestCode) {
    switch (requestCode) {
      case 5:
      target.requestContactSuccess();
        break;
    }
  }

  @Override
  public void denied(DeclareInfoActivity target, int requestCode) {
    switch (requestCode) {
      case 5:
      target.requestContactFailed();
        break;
    }
  }

  @Override
  public void rationale(DeclareInfoActivity target, int requestCode) {
    switch (requestCode) {
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
    }
    return false;
  }
}
