/*
 * Holds one numbered class with a name and a colour, parsed by decode from a tab-separated line
 * "number, name, colour". The static lookups take an Integer-keyed Hashtable built elsewhere and
 * fall back to grey (204,204,204) or "Unknown" when the key is absent.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class TClass {
    int number; // classnumber, ElementClass
    String Name;
    Color clr;
    public static TClass decode(String s) throws Exception{
        StringTokenizer sT= new StringTokenizer(s,"\t",false);
        TClass ns;
        ns= new TClass();
        // Each pass reads three tokens, so with six tokens the second triple overwrites the first.
        // A count that is not a multiple of three throws NoSuchElementException.
        while (sT.hasMoreTokens()) {
            ns.number= Integer.valueOf(sT.nextToken()).intValue();
            ns.Name= sT.nextToken();
            ns.clr= Color.decode(sT.nextToken());
        }        
        return ns;
    }
    public static Color getClassColor(int i,Hashtable ht) {
        TClass tc= (TClass)ht.get(new Integer(i));
        if (tc==null) return new Color(204,204,204);
        else return tc.clr;
    }
    public static String getClassName(int i,Hashtable ht) {
        TClass tc= (TClass)ht.get(new Integer(i));
        if (tc==null) return "Unknown";
        else return tc.Name;
    }
}
