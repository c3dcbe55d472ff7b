// Stand-in for the B4A HttpUtils2 service module: only used as a field type in goGolf (see README).
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
}
