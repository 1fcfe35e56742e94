package Cyrizo.Core.Model.Engine;

import org.w3c.dom.Document;

/**
 * Term values by situation, term and iteration, plus four interval slots per term for the
 * Runge-Kutta stages.
 */
public interface IData
{
	public int getSituationCount();
	public String[] getTerms();
	public void initialize(String[] terms);
	public void copy(int situation, String term, int fromIteration, int toIteration, double deltaValue);
	public void copy(int situation, int fromIteration, int toIteration);
	/**
	 * Interval is 1 to 4.
	 */
	public double getInterval(int situation, String term, int interval);
	/**
	 * NaN for an unknown term or an iteration not calculated.
	 */
	public double get(int situation, String term, int iteration);
	public Document getXml();
	/**
	 * get also gives NaN for an unknown term, so exists is what tells such a term apart from a
	 * stored NaN.
	 */
	public void set(int situation, String term, int iteration, double termValue);
	/**
	 * Takes no situation, unlike set and getInterval.
	 */
	public void setInterval(String term, int interval, double termValue);
	public int getIterationCount();
	public boolean exists(String term);
	public void reset();
	public String toString(int iteration);
}
