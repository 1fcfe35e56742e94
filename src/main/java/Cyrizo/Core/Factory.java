/*
 * Process-wide switchable factory for calculation data. getInstance returns the shared instance,
 * setInstance replaces it, and reset restores a new default Factory, whose getIData builds a Data.
 */
package Cyrizo.Core;

import Cyrizo.Core.Model.Engine.Data;
import Cyrizo.Core.Model.Engine.IData;

public class Factory implements IFactory
{
	private static IFactory factory = new Factory();

	private Factory()
	{
	}

	public static IFactory getInstance()
	{
		return factory;
	}

	public static void reset()
	{
		factory = new Factory();
	}

	public static void setInstance(IFactory iFactory)
	{
		factory = iFactory;
	}

	@Override
	public IData getIData(int situationCount, String[] terms)
	{
		return new Data(situationCount, terms);
	}

	@Override
	public void setIData(IData iData)
	{
	}
}
