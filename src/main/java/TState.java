/*
 * Holds one numbered state with a name and a colour, parsed by decode from a tab-separated line
 * "number, name, colour". getStateColor and getStateName look the state up by Integer key in a
 * Hashtable built elsewhere.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class TState {
    int number; // state number
    String Name;
    Color clr;
    public static TState decode(String s) throws Exception{
        StringTokenizer sT= new StringTokenizer(s,"\t",false);
        TState ns;
        ns= new TState();
        // A token count that is not a multiple of three throws NoSuchElementException, and extra
        // triples overwrite earlier ones.
        while (sT.hasMoreTokens()) {
            ns.number= Integer.valueOf(sT.nextToken()).intValue();
            ns.Name= sT.nextToken();
            ns.clr= Color.decode(sT.nextToken());
        }        
        return ns;
    }
    public static Color getStateColor(int i,Hashtable ht) {
        TState ts= (TState)ht.get(new Integer(i));
        // A missing key gives grey (204,204,204) here and "Unknown" in getStateName.
        if (ts==null) return new Color(204,204,204);
        else return ts.clr;
    }
    public static String getStateName(int i,Hashtable ht) {
        TState ts= (TState)ht.get(new Integer(i));
        if (ts==null) return "Unknown";
        else return ts.Name;
    }
}
