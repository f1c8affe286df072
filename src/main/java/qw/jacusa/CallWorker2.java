/*
 * Extends the jacusa call worker so that each ParallelData it builds for a coordinate is also
 * handed to an IData model before being returned.
 */
package qw.jacusa;

import jacusa.method.call.CallMethod;
import jacusa.worker.CallWorker;

import lib.data.ParallelData;
import lib.util.coordinate.Coordinate;

import qw.IData;

public class CallWorker2 extends CallWorker{
	
	private IData model;

	public CallWorker2(CallMethod method, int n, IData m){
		super(method, n);
		this.model = m;
	}
	
	/**
	 * Creates the parallel data and passes it on to the model.
	 */
	protected ParallelData createParallelData(ParallelData.Builder parallelDataBuilder, Coordinate coordinate) {
		ParallelData pData = null;
		try {
			pData = super.createParallelData(parallelDataBuilder, coordinate);
			add2model(pData);
		} catch (Exception e) {
			// Errors from building or from the model are printed and swallowed. The caller may get
			// null, or data the model never processed.
			e.printStackTrace();
		}
		
		return pData;
	}

	public void add2model(ParallelData pData) throws Exception{
		if(pData == null) return;
		this.model.process(pData);
	}	
}
