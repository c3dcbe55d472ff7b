/*
 * Static helpers used across the app for layout arithmetic, path handling, view styling and
 * bitmaps; each method works only on its arguments and the BA it is given. The layout helpers
 * compute equal view widths and grow a ScrollView's inner panel to fit views added to it.
 * SetBorderDrawable paints a rounded fill and border into a bitmap the size of the view and sets
 * it as the view's background. GetRoundBitmap hands a bitmap to a getRoundBitmap method on the
 * calling context and returns the result in the same wrapper.
 */
package com.b4a.gogolf;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class common {
	private static common mostCurrent = new common();
	public Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public b4a.example.dateutils _dateutils = null;
public com.b4a.gogolf.main _main = null;
public com.b4a.gogolf.modlogin _modlogin = null;
public com.b4a.gogolf.starter _starter = null;
public com.b4a.gogolf.slidingpanels _slidingpanels = null;
public com.b4a.gogolf.modbookingdate _modbookingdate = null;
public com.b4a.gogolf.modbuddylist _modbuddylist = null;
public com.b4a.gogolf.modhome _modhome = null;
public com.b4a.gogolf.modprofile _modprofile = null;
public com.b4a.gogolf.modbookingconfirmation _modbookingconfirmation = null;
public com.b4a.gogolf.modbookingcourse _modbookingcourse = null;
public com.b4a.gogolf.modbookingsummary _modbookingsummary = null;
public com.b4a.gogolf.modcropimage _modcropimage = null;
public com.b4a.gogolf.modbookinghistory _modbookinghistory = null;
public com.b4a.gogolf.imagedownloader _imagedownloader = null;
public com.b4a.gogolf.modbookingpayment _modbookingpayment = null;
public com.b4a.gogolf.modbookingteetime _modbookingteetime = null;

public static Object getObject() {
    // Always throws, so no object can be obtained for this module.
    throw new RuntimeException("Code module does not support this method.");
}
public static float  _calculatecontentwidth(anywheresoftware.b4a.BA _ba,float _viewcount,float _panelwidth,float _padding) throws Exception{
float _contentwidth = 0f;
// Width left for each view after padding on both sides and between views
_contentwidth = (float) ((_panelwidth-(_viewcount+1)*_padding)/(double)_viewcount);
return _contentwidth;
}
public static String  _getfilename(anywheresoftware.b4a.BA _ba,String _filepath) throws Exception{
// Strips everything up to each slash in turn, so "a/b/c.png" becomes "c.png". A path with no slash
// comes back unchanged, and one ending in a slash becomes an empty string.
while (_filepath.indexOf("/")!=-1) {
_filepath = _filepath.substring((int) (_filepath.indexOf("/")+1));
 }
;
return _filepath;
}
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getroundbitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
try {
_jo = new anywheresoftware.b4j.object.JavaObject();
// Uses the process BA when the caller has one, otherwise the BA passed in.
_jo.InitializeContext(_ba.processBA!=null?_ba.processBA:_ba);
// getRoundBitmap is looked up on the calling context; the result replaces the passed bitmap
_bit.setObject((Bitmap)(_jo.RunMethod("getRoundBitmap",new Object[]{_bit.getObject()})));
// The same wrapper comes back, now holding the bitmap returned by the method.
return _bit;
 } 
       catch (Exception e) {
			(_ba.processBA!=null?_ba.processBA:_ba).setLastException(e);
// On failure the error is logged and null is returned; the passed wrapper is changed only when
// RunMethod succeeded.
Common.Log(BA.ObjectToString(Common.LastException(_ba)));
return null;
 }
}
/**
 * The label gets an empty event name. The font size is a float.
 */
public static String  _initializedefaultlabel(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lblobject,String _strtag,int _gravity,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface,int _forecolor,float _fontSize) throws Exception{
_lblobject.Initialize(_ba,"");
_lblobject.setTag(_strtag);
_lblobject.setGravity(_gravity);
// The wrapper is unwrapped to the native Typeface it holds.
_lblobject.setTypeface((android.graphics.Typeface)(_typeface.getObject()));
_lblobject.setTextColor(_forecolor);
_lblobject.setTextSize(_fontSize);
return "";
}
public static boolean  _inttoboolean(anywheresoftware.b4a.BA _ba,int _value) throws Exception{
// Any non-zero value, negative included, gives True; only 0 gives False.
if (_value==0) { 
return Common.False;
 }else {
return Common.True;
 }
}
public static String  _process_globals() throws Exception{
// There are no process globals to set up.
return "";
}
public static String  _setborderdrawable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _View,int _FillColor,int _BorderColor,float _CornerRadiusTopLeftRight,float _CornerRadiusBottomRightLeft,float _Width,int _Padding) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _d = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
float _w = 0f;
float _h = 0f;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _borderpaint = null;
anywheresoftware.b4j.object.JavaObject _fillpaint = null;
anywheresoftware.b4j.object.JavaObject _rf = null;
anywheresoftware.b4j.object.JavaObject _pstyle = null;
anywheresoftware.b4j.object.JavaObject _canvas = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_d = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_w = 0f;
_h = 0f;
// The bitmap and the drawing rect take the view's current width and height, so the background is
// drawn at that size.
_w = (float) (_View.getWidth());
_h = (float) (_View.getHeight());
_b.InitializeMutable(_View.getWidth(),_View.getHeight());
_cvs.Initialize2(_b.getObject());
_jo = new anywheresoftware.b4j.object.JavaObject();
_borderpaint = new anywheresoftware.b4j.object.JavaObject();
_fillpaint = new anywheresoftware.b4j.object.JavaObject();
_rf = new anywheresoftware.b4j.object.JavaObject();
// The rect spans the whole bitmap, from (0,0) to (W,H).
_rf.InitializeNewInstance("android.graphics.RectF",new Object[]{(Object)(0f),(Object)(0f),(Object)(_w),(Object)(_h)});
_pstyle = new anywheresoftware.b4j.object.JavaObject();
_pstyle.InitializeStatic("android.graphics.Paint.Style");
_borderpaint.InitializeNewInstance("android.graphics.Paint",(Object[])(Common.Null));
// The border paint strokes the outline at the given width; the fill paint below fills the
// interior, and both are anti-aliased.
_borderpaint.RunMethod("setStrokeWidth",new Object[]{(Object)(_Width)});
_borderpaint.RunMethod("setColor",new Object[]{(Object)(_BorderColor)});
_borderpaint.RunMethod("setStyle",new Object[]{_pstyle.GetField("STROKE")});
_borderpaint.RunMethod("setAntiAlias",new Object[]{(Object)(Common.True)});
_fillpaint.InitializeNewInstance("android.graphics.Paint",(Object[])(Common.Null));
_fillpaint.RunMethod("setColor",new Object[]{(Object)(_FillColor)});
_fillpaint.RunMethod("setAntiAlias",new Object[]{(Object)(Common.True)});
_fillpaint.RunMethod("setStyle",new Object[]{_pstyle.GetField("FILL")});
// Draw on the native android.graphics.Canvas held by the wrapper
_canvas = new anywheresoftware.b4j.object.JavaObject();
_canvas.setObject((Object)(_cvs));
_canvas.setObject(_canvas.GetField("canvas"));
// The two radius arguments reach drawRoundRect as the x and y radius of every corner, not as
// separate top and bottom radii. The fill is drawn first, so the border stroke lies on top of it.
_canvas.RunMethod("drawRoundRect",new Object[]{_rf.getObject(),(Object)(_CornerRadiusTopLeftRight),(Object)(_CornerRadiusBottomRightLeft),_fillpaint.getObject()});
_canvas.RunMethod("drawRoundRect",new Object[]{_rf.getObject(),(Object)(_CornerRadiusTopLeftRight),(Object)(_CornerRadiusBottomRightLeft),_borderpaint.getObject()});
_d.Initialize((android.graphics.Bitmap)(_b.getObject()));
// A padding of -1 leaves the view's padding unchanged
if (_Padding!=-1 && Common.GetType(_View.getObject()).equals("android.widget.TextView")) { 
// Reached only on an exact android.widget.TextView class name, since subclasses report their own
// name; all four sides get the same padding.
_jo.setObject((Object)(_View.getObject()));
_jo.RunMethod("setPadding",new Object[]{(Object)(_Padding),(Object)(_Padding),(Object)(_Padding),(Object)(_Padding)});
 };
// The BitmapDrawable replaces whatever background the view had.
_View.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
return "";
}
public static String  _setmaxcontentheight(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,float _left,float _top,float _width,float _height,float _paddingbottom) throws Exception{
float _viewbottompoint = 0f;
// Position and size are cast to int, so fractional values are truncated.
_scrollview1.getPanel().AddView((android.view.View)(_view.getObject()),(int) (_left),(int) (_top),(int) (_width),(int) (_height));
_viewbottompoint = 0f;
// With top 500, height 100 and bottom padding 20, the bottom point is 620. A panel 600 high grows
// to 620, while one 700 high is left alone, so the panel only ever grows.
_viewbottompoint = (float) (_view.getTop()+_view.getHeight()+_paddingbottom);
// Grow the scroll panel so the new view fits
if (_viewbottompoint>_scrollview1.getPanel().getHeight()) { 
_scrollview1.getPanel().setHeight((int) (_viewbottompoint));
 };
return "";
}
}
