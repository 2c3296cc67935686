/*
 * Turns one tab-separated element record into plain fields and formats its effective nuclear
 * charge values as text. decode consumes tokens strictly in the order it assigns them, so the
 * input columns must follow that order exactly. A missing token throws NoSuchElementException and
 * a bad integer throws NumberFormatException; both reach the caller through the throws clause.
 * Float columns go through the private parseFloat helper. getZeff can take the record directly, or
 * find it by atomic number in an Integer-keyed Hashtable.
 */
import java.util.Hashtable;
import java.util.StringTokenizer;

class TElement {
    int ElementType,
         AtomicNumber;
    String Symbol,
                Name;
    float Mass;
    int RelativeMass;
    int Melting;
    int Boiling;
    String Valency;
    int DateDiscovered;
    String Discoverer;
    String NameOrigin;
    String Uses;
    String ObtainedFrom;
    String ElectronConfig;
    float Electronegativity,
        Density,
        Ionization,
        SpecificHeat,
        Vaporization,
        AtomicRadii,
        Frequency;
    String HalfLife;
    /**
     * ClassType and State are integer codes read straight from their columns in decode.
     */
    int ClassType;
    int State;
    //------------------------ BEGIN ELECTRONEGATIVITIES ------------------------
    float Sanderson;
    float Rochow;
    float Mulliken;
    float Allen;
    //---------------------------- BEGIN SHIELDING CONSTANTS --------------------
    float gperkg;
    /**
     * Each zeff field holds one orbital's value, and -1 means unknown (getZeff prints it as
     * "Unknown").
     */
    float zeff_s1;
    float zeff_s2;
    float zeff_p2;
    float zeff_s3;
    float zeff_p3;
    float zeff_d3;
    float zeff_s4;
    float zeff_p4;
    float zeff_d4;
    float zeff_f4;
    float zeff_s5;
    float zeff_p5;
    float zeff_d5;
    float zeff_s6;
    float zeff_p6;
    float zeff_s7;
    //---------------------------------------------------------------------------
    float affinity;
    float[] enthalpies;
    float molar_volume,sound_velocity,ohms;
    String abundances;
    String hazards;
    /**
     * These abundance floats are filled in pairs, by weight then by atom, in the order they are
     * declared.
     */
    float    UniverseByWeight,UniverseByAtom,
        SunByWeight,SunByAtom,
        MeteoritesByWeight, MeteoritesByAtom,
        CrustalRocksByWeight,CrustalRocksByAtom,
        SeaWaterByWeight,SeaWaterByAtom,
        StreamByWeight,StreamByAtom,
        HumanByWeight,HumanByAtom,
        CovalentRadius;
    /**
     * CASRegistry is stored without the first character of its input column.
     */
    String CASRegistry,
         Crystal;
    float    AtomicVol,HVaporization,ThermConductivity,
        HFusion,PIonPotent,SIonPotent,TIonPotent;
    // constructors and methods
    public static TElement decode(String s,int ntokens) throws Exception{
        // Delimiters are not returned, and runs of tabs count as one separator. An empty column
        // therefore vanishes, and every later value shifts one field to the left.
        StringTokenizer sT= new StringTokenizer(s,"\t",false);
        TElement ns;
        ns= new TElement();
            ns.AtomicNumber= Integer.parseInt(sT.nextToken());
            ns.Symbol= sT.nextToken();
            ns.Name= sT.nextToken();
            ns.ElementType= Integer.parseInt(sT.nextToken());
            ns.Mass= parseFloat(sT.nextToken());
            ns.RelativeMass= Integer.parseInt(sT.nextToken());
            ns.Melting= Integer.parseInt(sT.nextToken());
            ns.Boiling= Integer.parseInt(sT.nextToken());
            ns.Valency= sT.nextToken();
            ns.DateDiscovered= Integer.parseInt(sT.nextToken());
            ns.Discoverer= sT.nextToken();
            ns.NameOrigin= sT.nextToken();
            ns.Uses= sT.nextToken();
            ns.ObtainedFrom= sT.nextToken();
            // next item (ElectronConfig) may be wrapped in quotes. Strip them
            StringBuffer ltmp= new StringBuffer(sT.nextToken());
            if (ltmp.charAt(0)=='"') {
                ltmp.reverse();
                ltmp.setLength(ltmp.length()-1);
                ltmp.reverse();
                ltmp.setLength(ltmp.length()-1);
            }
            ns.ElectronConfig= ltmp.toString();
            //
            ns.Electronegativity= parseFloat(sT.nextToken());
            ns.Density= parseFloat(sT.nextToken());
            ns.Ionization= parseFloat(sT.nextToken());
            ns.SpecificHeat= parseFloat(sT.nextToken());
            ns.Vaporization= parseFloat(sT.nextToken());
            ns.AtomicRadii= parseFloat(sT.nextToken());
            ns.Frequency= parseFloat(sT.nextToken());
            // next item (HalfLife) may be wrapped in quotes. Strip them
            ltmp= new StringBuffer(sT.nextToken());
            if (ltmp.charAt(0)=='"') {
                ltmp.reverse();
                ltmp.setLength(ltmp.length()-1);
                ltmp.reverse();
                ltmp.setLength(ltmp.length()-1);
            }
            ns.HalfLife= ltmp.toString();
            //
            ns.ClassType=  Integer.parseInt(sT.nextToken());
            ns.State=  Integer.parseInt(sT.nextToken());
            
            // The four electronegativity columns come right after State, in the order the fields
            // are declared.
            ns.Sanderson= parseFloat(sT.nextToken());
            ns.Rochow= parseFloat(sT.nextToken());
            ns.Mulliken= parseFloat(sT.nextToken());
            ns.Allen= parseFloat(sT.nextToken());

            // The gperkg column comes before the zeff columns, which run from 1s up to 7s.
            ns.gperkg= parseFloat(sT.nextToken());
            ns.zeff_s1= parseFloat(sT.nextToken());
            ns.zeff_s2= parseFloat(sT.nextToken());
            ns.zeff_p2= parseFloat(sT.nextToken());
            ns.zeff_s3= parseFloat(sT.nextToken());
            ns.zeff_p3= parseFloat(sT.nextToken());
            ns.zeff_d3= parseFloat(sT.nextToken());
            ns.zeff_s4= parseFloat(sT.nextToken());
            ns.zeff_p4= parseFloat(sT.nextToken());
            ns.zeff_d4= parseFloat(sT.nextToken());
            ns.zeff_f4= parseFloat(sT.nextToken());
            ns.zeff_s5= parseFloat(sT.nextToken());
            ns.zeff_p5= parseFloat(sT.nextToken());
            ns.zeff_d5= parseFloat(sT.nextToken());
            ns.zeff_s6= parseFloat(sT.nextToken());
            ns.zeff_p6= parseFloat(sT.nextToken());
            ns.zeff_s7= parseFloat(sT.nextToken());
            ns.affinity= parseFloat(sT.nextToken());
            ns.molar_volume= parseFloat(sT.nextToken());
            ns.sound_velocity= parseFloat(sT.nextToken());
            ns.ohms= parseFloat(sT.nextToken());
            // abundances and hazards are kept as raw column text and are not parsed.
            ns.abundances= sT.nextToken();
            ns.hazards= sT.nextToken();
            
        // The abundance columns alternate by weight and by atom for each source, from universe
        // down to human, followed by the covalent radius.
        ns.UniverseByWeight= parseFloat(sT.nextToken());
        ns.UniverseByAtom= parseFloat(sT.nextToken());
        ns.SunByWeight= parseFloat(sT.nextToken());
        ns.SunByAtom= parseFloat(sT.nextToken());
        ns.MeteoritesByWeight= parseFloat(sT.nextToken());
        ns.MeteoritesByAtom= parseFloat(sT.nextToken());
        ns.CrustalRocksByWeight= parseFloat(sT.nextToken());
        ns.CrustalRocksByAtom= parseFloat(sT.nextToken());
        ns.SeaWaterByWeight= parseFloat(sT.nextToken());
        ns.SeaWaterByAtom= parseFloat(sT.nextToken());
        ns.StreamByWeight= parseFloat(sT.nextToken());
        ns.StreamByAtom= parseFloat(sT.nextToken());
        ns.HumanByWeight= parseFloat(sT.nextToken());
        ns.HumanByAtom= parseFloat(sT.nextToken());
        ns.CovalentRadius= parseFloat(sT.nextToken());
        // substring(1) drops the leading character whatever it is, so a one-character token gives
        // an empty string.
        ns.CASRegistry= sT.nextToken().substring(1);
        ns.Crystal= sT.nextToken();
        ns.AtomicVol= parseFloat(sT.nextToken());
        ns.HVaporization= parseFloat(sT.nextToken());
        ns.ThermConductivity= parseFloat(sT.nextToken());
            ns.HFusion= parseFloat(sT.nextToken());
        ns.PIonPotent= parseFloat(sT.nextToken());
        ns.SIonPotent= parseFloat(sT.nextToken());
        ns.TIonPotent= parseFloat(sT.nextToken());
        return ns;
    }
    /**
     * Every float column in decode is converted through this helper, using the float value of
     * FloatingNumber's result.
     */
    private static float parseFloat(String s) {
        return FloatingNumber.readJavaFormatString(s).floatValue();
    }
    // returns Zeff for element ai
    // returns empty string for wrong atomicnumber
    public static String getZeff(int ai,Hashtable ht) {
        // The key is built with new Integer(ai), so the table must be keyed by Integer objects for
        // equals to match.
        TElement te= (TElement)ht.get(new Integer(ai));        
        if (te==null) return "";
        return getZeff(te);
    }
    public static String getZeff(TElement te) {
        // Each orbital gives one line made of a label, two tabs and the value, ending in CRLF. For
        // example, zeff_s1 = 1.0 gives "Zeff for 1s:\t\t1.0", and a stored -1 gives "Unknown".
        StringBuffer sB= new StringBuffer();
        sB.append("Zeff for 1s:\t\t"+(te.zeff_s1==-1 ? "Unknown" :Float.toString(te.zeff_s1))+"\r\n");
        sB.append("Zeff for 2s:\t\t"+(te.zeff_s2==-1 ? "Unknown" :Float.toString(te.zeff_s2))+"\r\n");
        sB.append("Zeff for 2p:\t\t"+(te.zeff_p2==-1 ? "Unknown" :Float.toString(te.zeff_p2))+"\r\n");
        sB.append("Zeff for 3s:\t\t"+(te.zeff_s3==-1 ? "Unknown" :Float.toString(te.zeff_s3))+"\r\n");
        sB.append("Zeff for 3p:\t\t"+(te.zeff_p3==-1 ? "Unknown" :Float.toString(te.zeff_p3))+"\r\n");
        sB.append("Zeff for 3d:\t\t"+(te.zeff_d3==-1 ? "Unknown" :Float.toString(te.zeff_d3))+"\r\n");
        sB.append("Zeff for 4s:\t\t"+(te.zeff_s4==-1 ? "Unknown" :Float.toString(te.zeff_s4))+"\r\n");
        sB.append("Zeff for 4p:\t\t"+(te.zeff_p4==-1 ? "Unknown" :Float.toString(te.zeff_p4))+"\r\n");
        sB.append("Zeff for 4d:\t\t"+(te.zeff_d4==-1 ? "Unknown" :Float.toString(te.zeff_d4))+"\r\n");
        sB.append("Zeff for 4f:\t\t"+(te.zeff_f4==-1 ? "Unknown" :Float.toString(te.zeff_f4))+"\r\n");
        sB.append("Zeff for 5s:\t\t"+(te.zeff_s5==-1 ? "Unknown" :Float.toString(te.zeff_s5))+"\r\n");
        sB.append("Zeff for 5p:\t\t"+(te.zeff_p5==-1 ? "Unknown" :Float.toString(te.zeff_p5))+"\r\n");
        sB.append("Zeff for 5d:\t\t"+(te.zeff_d5==-1 ? "Unknown" :Float.toString(te.zeff_d5))+"\r\n");
        sB.append("Zeff for 6s:\t\t"+(te.zeff_s6==-1 ? "Unknown" :Float.toString(te.zeff_s6))+"\r\n");
        sB.append("Zeff for 6p:\t\t"+(te.zeff_p6==-1 ? "Unknown" :Float.toString(te.zeff_p6))+"\r\n");
        sB.append("Zeff for 7s:\t\t"+(te.zeff_s7==-1 ? "Unknown" :Float.toString(te.zeff_s7))+"\r\n");
        return sB.toString();
    }
}
