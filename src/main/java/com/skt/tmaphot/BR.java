/*
 * Integer ids for bindable variables, compared by generated bindings in setVariable and change
 * callbacks.
 */
package com.skt.tmaphot;

public class BR {
  public final static int _all = 0;
  public final static int viewModel = 1;
  public final static int vm = 2;
}
