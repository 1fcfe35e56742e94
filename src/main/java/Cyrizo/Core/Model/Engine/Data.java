/*
 * Holds the simulation values as, for each term, one growing list per situation indexed by
 * iteration, plus four interval slots per term. Reads and writes address a value by situation,
 * term and iteration. Reads outside the stored range give NaN, while writes pad the list with
 * zeros up to the target iteration. initialize replaces all storage, and getXml exports situation
 * 0 only.
 */
package Cyrizo.Core.Model.Engine;

import Cyrizo.Core.Model.XmlUtils;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Data implements IData {
    /**
     * Maps each term to one Situation per situation index; each Situation is used as a list of
     * values by iteration.
     */
    private Dictionary<String, Vector<Situation>> _termValues;
    /**
     * Four slots per term; callers number the intervals from 1.
     */
    private Dictionary<String, Vector<Double>> _termIntervalValues;
    private String[] _terms;
    private int _situationCount;

    public Data(int situationCount, String[] terms) {
        _situationCount = situationCount;
        initialize(terms);
    }

    public int getSituationCount() {
        return _situationCount;
    }

    public String[] getTerms() {
        return _terms;
    }

    /**
     * Discards every stored value. Each term gets one empty Situation per situation, so the
     * iteration count is 0 afterwards.
     */
    public void initialize(String[] terms) {
        _terms = terms;

        _termValues = new Hashtable<String, Vector<Situation>>();
        _termIntervalValues = new Hashtable<String, Vector<Double>>();
        for(String term: terms) {
            _termValues.put(term, new Vector<Situation>(_situationCount));
            _termIntervalValues.put(term, new Vector<Double>(4) ) ;

            // The vector's capacity of 4 serves as the slot count, filling four zeros.
            for (int i = 0; i < _termIntervalValues.get(term).capacity(); i++)
                _termIntervalValues.get(term).add( new Double( 0 ) );

            for (int sit = 0; sit < _situationCount; sit++) {
                _termValues.get(term).add(new Situation());
            }
        }
    }

    /**
     * Writes the source value plus deltaValue at the target iteration, padding as set does.
     */
    public void copy(int situation, String term, int fromIteration, int toIteration, double deltaValue) {
        double termValue = get(situation, term, fromIteration);
        set(situation, term, toIteration, termValue + deltaValue);
    }

    /**
     * Copies every term of one situation; CalculationEngine uses it to start a new iteration from
     * the previous one.
     */
    public void copy(int situation, int fromIteration, int toIteration) {
    	Enumeration<String> keys = _termValues.keys();
    	while(keys.hasMoreElements()) {
            copy(situation, keys.nextElement(), fromIteration, toIteration, 0);
    	}
    }

    /**
     * Interval 1 maps to slot 0. A number outside 1 to 4 makes Vector.get throw rather than return
     * NaN.
     */
    public double getInterval(int situation, String term, int interval) {
        if(exists(term) && situation < _situationCount) {
            return _termIntervalValues.get(term).get( interval - 1 );
        } else {
            return Double.NaN;
        }
    }

    public double get(int situation, String term, int iteration) {
        // Missing terms and out-of-range iterations give NaN; the range check uses the count of
        // the list that is read.
        if(exists(term) && iteration >= 0 && iteration < _termValues.get(term).get(situation).size()) {
            Situation values = _termValues.get(term).get(situation);
            return values.get(iteration); 
        } else {
            return Double.NaN;
        }
    }

    /**
     * Builds a _data root with a term element per term, named by a name attribute. Each term
     * element holds one _iteration element per stored iteration of situation 0, with number and
     * value attributes.
     */
    public Document getXml() {
    	XmlUtils xmlUtils = new XmlUtils();
        Document document = xmlUtils.getEmptyDocument();
        Element node = document.createElement("_data");
		Element dataNode = (Element)document.appendChild(node);

		Enumeration<String> keys = _termValues.keys();
		while(keys.hasMoreElements()) {
			String term = keys.nextElement();
			Element termNode = document.createElement("term");
        	Attr attribute = document.createAttribute("name");
        	attribute.setValue(term);
        	termNode.setAttributeNode(attribute);
			dataNode.appendChild(termNode);
                       
			Situation values = _termValues.get(term).get(0);
			for(int iteration = 0; iteration < values.size(); iteration++) {
				Element iterationNode = document.createElement("_iteration");
                attribute = document.createAttribute("number");
                attribute.setValue(String.valueOf(iteration));
                iterationNode.setAttributeNode(attribute);
                attribute = document.createAttribute("value");
                attribute.setValue(String.valueOf(values.get(iteration)));
                iterationNode.setAttributeNode(attribute);
                termNode.appendChild(iterationNode);
			}
		}
		
		return document;
	}

    /**
     * Unknown terms and situations at or beyond the count are ignored silently. If a list holds 2
     * values and iteration 4 is set, indexes 2, 3 and 4 are added as 0 and then index 4 gets the
     * value.
     */
    public void set(int situation, String term, int iteration, double termValue) {
        if(_termValues == null || _termValues.get(term) == null) {
            return;
        }
        if(situation >= _situationCount) {
           return;
        }
        if(_termValues.get(term).get(situation) == null)
        {
           return;
        }

        Situation values = _termValues.get(term).get(situation);

        for(int it = values.size(); it <= iteration; it++) {
            values.add( new Double(0) );
        }

        values.set(iteration, termValue);
    }
    
    /**
     * Interval numbers are from 1, so slot interval minus 1 is overwritten.
     */
    public void setInterval(String term, int interval, double termValue) {
        if(_termIntervalValues == null || _termIntervalValues.get(term) == null) {
            return;
        }

        _termIntervalValues.get( term ).set( interval -1, termValue );
    }

    /**
     * Counts the iterations of the first term in situation 0 and assumes every list has the same
     * length; a grid with no terms gives 0.
     */
    public int getIterationCount() {
        if(_terms.length == 0) return 0;
        return _termValues.get(_terms[0]).get(0).size();
    }

    public boolean exists(String term) {
         return _termValues.get(term) != null;
    }

    public void reset() {
        initialize(_terms);
    }

    /**
     * Lists every term in situation 0, with NaN for an iteration not stored.
     */
    public String toString(int iteration) {
        String toString = "";
        for(String term: getTerms()) {
            toString += term + "=" + get(0, term, iteration) + "   ";
        }
        return toString;
    }
}
