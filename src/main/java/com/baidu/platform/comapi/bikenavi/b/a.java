/*
 * Holds an optional player of type c and forwards text to it, returning 0 whenever none is set.
 * ready() calls a() on the player and registers a b listener with WNaviTTSPlayer. That listener
 * routes text back through the private a(String, int), which decides by mode and type whether to
 * speak, update i, or skip. release() calls c() on the player, unregisters the listener and drops
 * the player.
 */
package com.baidu.platform.comapi.bikenavi.b;

import com.baidu.platform.comapi.walknavi.b_2;
import com.baidu.platform.comapi.wnplatform.m.c;
import com.baidu.platform.comapi.wnplatform.o.i;
import com.baidu.platform.comjni.jninative.tts.WNaviTTSPlayer;

public class a extends com.baidu.platform.comapi.wnplatform.m.a 
{
	private c a_4;
	  
	  public a()
	  {
	    this.a_4 = null;
	  }
	  
	  /**
	   * Static bridge that lets b reach the private a(String, int).
	   */
	  static int access$2200(a player, String text, int type)
	  {
	    return player.a(text, type);
	  }
	  
	  @Override
	  public boolean ready()
	  {
	    a();
	    WNaviTTSPlayer.setTTSPlayerListener(new b(this));
	    return true;
	  }
	  
	  @Override
	  public void release()
	  {
	    c();
	    WNaviTTSPlayer.setTTSPlayerListener(null);
	    this.a_4 = null;
	  }
	  
	  @Override
	  public void a(c ttsPlayer)
	  {
	    this.a_4 = ttsPlayer;
	  }
	  
	  public void a()
	  {
	    if (this.a_4 != null) {
	      this.a_4.a();
	    }
	  }
	  
	  public int b()
	  {
	    return this.a_4 != null ? this.a_4.b() : 0;
	  }
	  
	  /**
	   * Speaks with preempt false when the mode from b_2.a().r() equals b_2.a_4 or is not b_2.b_3.
	   * In mode b_2.b_3, types 1 and 2 update i and return 1 without speaking. Any other type
	   * speaks only while i.a().b() is false, and otherwise returns 0.
	   */
	  private int a(String text, int type)
	  {
	    if (b_2.a_4 == b_2.a().r()) {
	      return a(text, false);
	    }	    
	    if (b_2.b_3 == b_2.a().r())
	    {
	      if (type == 1) {
	        i.a().b(com.baidu.platform.comapi.wnplatform.e.a.a().b());
	      } else if (type == 2) {
	        i.a().c(com.baidu.platform.comapi.wnplatform.e.a.a().c());
	      } else if (!i.a().b()) {
	        return a(text, false);
	      } else {
	        return 0;
	      }
	    } else {
	      	return a(text, false);
	    }
	    return 1;
	  }  
	  
	  
	  /**
	   * Returns the player's result, or 0 when no player is held.
	   */
	  public int a(String text, boolean preempt)
	  {
	    return this.a_4 != null ? this.a_4.a(text, preempt) : 0;
	  }
	  
	  public void c()
	  {
	    if (this.a_4 != null) {
	      this.a_4.c();
	    }
	  }
}
