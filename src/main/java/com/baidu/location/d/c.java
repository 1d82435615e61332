/*
 * Defers work on an owner object: calling it passes the stored string and list to a's static
 * accessor, then returns c.b(true).
 */
package com.baidu.location.d;

import java.util.List;
import java.util.concurrent.Callable;

class c implements Callable {
	final a c;

	final String a_4;

	final List b;

	c(a owner, String str, List list) {
		this.c = owner;
		a_4 = str;
		b = list;
	}

	@Override
	public Object call() {
		return a();
	}

	public String a() {
		a.access$2600(c, a_4, b);
		return c.b(true);
	}
}
