/*
 * Mutable position and vertical speed; set assigns all three together.
 */
package com.belvomex.vishugreetings;

public class Ballon {
    public int x,y,vy;
    void set(int _x,int _y,int _vy){
        x=_x;
        y=_y;
        vy=_vy;
    }
}
