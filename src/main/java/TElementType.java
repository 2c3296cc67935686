/*
 * Holds one numbered element type with a name and a colour, parsed by decode from a tab-separated
 * line "number, name, colour". The static lookups read an Integer-keyed Hashtable built elsewhere
 * and fall back to grey (204,204,204) or "Unknown" when the key is absent.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class TElementType {
    int number; // element Type (alkali metal etc) number
    String Name;
    Color clr;
    public static TElementType decode(String s) throws Exception{
        StringTokenizer sT= new StringTokenizer(s,"\t",false);
        TElementType ns;
        ns= new TElementType();
        // Every three tokens refill the same object, so only the last triple is kept. A leftover
        // token count that is not a multiple of three throws NoSuchElementException.
        while (sT.hasMoreTokens()) {
            ns.number= Integer.valueOf(sT.nextToken()).intValue();
            ns.Name= sT.nextToken();
            ns.clr= Color.decode(sT.nextToken());
        }        
        return ns;
    }
    public static Color getTypeColor(int i,Hashtable ht) {
        TElementType tet= (TElementType)ht.get(new Integer(i));
        if (tet==null) return new Color(204,204,204);
        else return tet.clr;
    }
    public static String getTypeName(int i,Hashtable ht) {
        TElementType tet= (TElementType)ht.get(new Integer(i));
        if (tet==null) return "Unknown";
        else return tet.Name;
    }
}
