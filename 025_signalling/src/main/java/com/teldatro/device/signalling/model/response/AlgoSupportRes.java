package com.teldatro.device.signalling.model.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates accessors for algoCapabilites only. Class-level annotations do not reach nested
 * classes, so AlgoCapabilitesBean writes its own.
 */
@Getter
@Setter
public class AlgoSupportRes {

    private List<AlgoCapabilitesBean> algoCapabilites;

    public static class AlgoCapabilitesBean {

        
        private String algoName;
        
        private String algoVersion;

		/**
		 * Gets get algo name.
		 *
		 * @return the get algo name
		 */
		public String getAlgoName() {
			return algoName;
		}

		/**
		 * Sets set algo name.
		 *
		 * @param algoName the algo name
		 */
		public void setAlgoName(String algoName) {
			this.algoName = algoName;
		}

		/**
		 * Gets get algo version.
		 *
		 * @return the get algo version
		 */
		public String getAlgoVersion() {
			return algoVersion;
		}

		/**
		 * Sets set algo version.
		 *
		 * @param algoVersion the algo version
		 */
		public void setAlgoVersion(String algoVersion) {
			this.algoVersion = algoVersion;
		}

		@Override
		public String toString() {
			return "AlgoCapabilitesBean{algoName='" + algoName + '\'' + ", algoVersion='" + algoVersion + '\'' + '}';
		}
        
        
    }

	@Override
	public String toString() {
		// A null list prints as "algoCapabilites=null", and an empty one as "[]".
		return "AlgoSupportRes{algoCapabilites=" + algoCapabilites + '}';
	}
    
    
    
}
