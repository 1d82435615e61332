/*
 * Adapts a to the listener interface: text requests drop the preempt value and go to a's routing
 * by type, and a() reports a.b().
 */
package com.baidu.platform.comapi.bikenavi.b;

class b
  implements com.baidu.platform.comapi.wnplatform.m.b
{
  final a a_4;
  
  b(a player)
  {
    a_4 = player;
  }
  
  @Override
  public int a(String text, int preempt, int type)
  {
    return a.access$2200(a_4, text, type);
  }
  
  @Override
  public int a()
  {
    return a_4.b();
  }
}
