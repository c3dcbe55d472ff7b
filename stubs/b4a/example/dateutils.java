// Stand-in for the B4A DateUtils module: only used as a field type in goGolf (see README).
package b4a.example;

public class dateutils {
}
